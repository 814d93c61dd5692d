/*
 * Shows a one-line timed message in a framed box with a countdown beside it. show stores the text,
 * styles and sizes the two given widgets and starts the clock. update needs show to have run
 * first: it places the box and the side widget, counts down by one per elapsed second, and clears
 * Constants.instance().activeDialog at zero. paint draws the frame, the text and the remaining
 * count.
 */
package game2;

import game2.main.GameCanvas2;

public final class DialogBox
  implements UiElement
{

	
	private Widget panelBack;
	public Widget panel;
private int width;
private long startTime;
private long lastTime;
private int countdown;
     private int x;
     private int y;
 private String[] lines;
     private int height; 


    public DialogBox() {
        width = 120;
    }

   public final void show(String text, Widget sign, Widget signBack) {
        this.lines = new String[]{text};
        this.height = 29;
        this.panel = sign;        
this.panelBack = signBack;        
this.panel.fill = this.panelBack.fill = Constants.panelFill;
this.panel.border = this.panelBack.border = Constants.panelBorder;
// Both widgets are measured from sign's fill after the shared fill is assigned, so both take the
// size of Constants.panelFill.
this.panel.width = Painter.measureWidth(sign.fill);
this.panelBack.width = Painter.measureWidth(sign.fill);
this.panel.height = Painter.measureHeight(sign.fill);
this.panelBack.height = Painter.measureHeight(sign.fill);
        startTime = System.currentTimeMillis();
// seconds shown, scaled by the text length
countdown = this.lines[0].length() / 3;
// A 60-character text gives 20; a 30-character text gives 10, which is raised to the minimum of
// 15.
if(countdown < 15) countdown = 15;
TextBox.reset();
    }

public final void paint(Painter painter) {
        // Outside compact mode the frame is 10 pixels taller than the text area, leaving room for
        // the prompt drawn at y + height.
        int collapsedHeight = height + ((!GameCanvas2.compactUi) ? 10 : 0);
        Frames.drawPanel(painter, x, y, width, collapsedHeight, 16777215, false);
        if(lines == null) return;
        if(lines != null) {
        	TextBox.drawText(painter, lines[0], x + 5, y + height / 2 - (GameCanvas2.compactUi ? 4 : 6), width - 10, height, Text.panelFont);
        }
    	
    	if(GameCanvas2.compactUi) {
    		this.panel.paint(painter);
    		Text.bigFont.draw(painter, "" + countdown, this.panel.x + (this.panel.width / 2), this.panel.y + this.panel.height + 5, 2, Text.bigFontColor);
    	}else if(ListView.compact) {
        	Text.smallFont.draw(painter, Resources.promptA + countdown + ")", this.x + (this.width / 2), this.y + this.height, 2);        		
        }
        else
        	Text.smallFont.draw(painter, Resources.promptB + countdown + ")", this.x + (this.width / 2), this.y + this.height, 2);
    }
public final void update() {
	 if(lines == null) return;	
	 if(lines != null) {
 		// The box sits 5 pixels from the right edge at y 45, or moves 50 left and up to y 5 on
 		// wide screens. A 360-wide screen gives 310 > 275, so x = 185 and y = 5; a 320-wide screen
 		// gives x = 195 and y = 45.
 		x = GameCanvas2.screenWidth - 5 - width;
        y = 45;
        if(GameCanvas2.screenWidth - 50 > 155 + width) {
   		x = GameCanvas2.screenWidth - 5 - width - 50;
        y = 5;}
		 panel.x = x - 35;
		 panel.y = y;
		lastTime = System.currentTimeMillis();
		new StringBuffer("curr - last= ").append(lastTime - startTime);
		// startTime is reset to the current time, not advanced by 1000, so elapsed time beyond one
		// second is not carried into the next count.
		if(lastTime - startTime >= 1000) {
			startTime = System.currentTimeMillis();
			countdown--;
		}
		if(countdown == 0) {
			// Reaching zero detaches this dialog from the shared instance; its own fields stay
			// set.
			Constants.instance().activeDialog = null;
		}
	 }
}
   public final void onEvent(int eventCode, Object dialogInstance) {
        
    }
}
