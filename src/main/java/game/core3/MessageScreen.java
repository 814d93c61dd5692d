/*
 * Message screen that draws wrapped text above a Dialog panel and inherits its soft-key buttons
 * from SceneLayer. The constructor sizes the panel from the canvas. show fills in the text and
 * buttons and registers this instance in GameCanvas2.messageScreen. paint, handleKey and update
 * each run the panel first and the base class after it.
 */
package game.core3;

import game.main3.GameCanvas2;

public final class MessageScreen extends SceneLayer {
   private String[] lines;
   public Dialog panel;
   private int margin;

   public MessageScreen() {
      this.margin = 40;
      // Screens 176 pixels wide or narrower get a 10-pixel margin instead of 40.
      if (GameCanvas2.width <= 176) {
         this.margin = 10;
      }

      this.panel = new Dialog();
      this.panel.x = this.margin + 10;
      this.panel.y = GameCanvas2.height - Layout.topMargin - 43;
      this.panel.width = GameCanvas2.width - 2 * (this.margin + 10);
      this.panel.height = Layout.topMargin + 2;
      this.panel.visible = true;
      this.bottomLayer = this.panel.actionButton;
   }

   public final void show(String text, Button confirmButton, int selection) {

      this.panel.setText("");
      this.panel.select(selection);
      // The wrap width is the canvas width minus the margin on both sides; for example, 240 - 2*40
      // = 160.
      this.lines = FontSet.body.wrap(text, GameCanvas2.width - (this.margin << 1));
      this.topLayer = new Button(Messages.backLabel, GameCanvas2.getLineHeight(), 8882, null);
      this.middleLayer = confirmButton;
      GameCanvas2.messageScreen = this;
    }

    public final void paint(Painter g) {
        Panel.drawLines(g, this.margin, GameCanvas2.height - 77 - Layout.bottomMargin, GameCanvas2.width - (this.margin << 1), this.lines);
        this.panel.paint(g);
        super.paint(g);
    }

    public final void handleKey(int keyCode) {
        this.panel.handleKey(keyCode);
        super.handleKey(keyCode);
    }

    public final void update() {
        this.panel.update();
        super.update();
    }
}
