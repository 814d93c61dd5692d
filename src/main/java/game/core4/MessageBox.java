/*
 * Modal text box scene that wraps a message to the screen width minus its margins, sizes a frame
 * to fit the wrapped lines, and draws it near the bottom of the screen. Up to three buttons sit in
 * the base scene's slots. show() sets the text to Strings.ok with all slots empty and installs
 * this box as GameScreen.messageBox.
 */
package game.core4;

import game.core4.main.GameScreen;

public final class MessageBox extends BaseScene {
   private String[] lines;
   public boolean hasExtra;
   private int height;
   /**
    * The margin is 35 by default, 10 on screens 176 pixels wide or less, and 80 on screens wider
    * than 320.
    */
   private int margin = 35;

   public MessageBox() {
      if(GameScreen.screenWidth <= 176) {
         this.margin = 10;
      }

      if(GameScreen.screenWidth > 320) {
         this.margin = 80;
      }

   }

   public final void show() {
      this.setTextWithButtons(Strings.ok, null, null, null);
      GameScreen.messageBox = this;
   }

   public final void setText(String text) {
      // The wrap width is the screen width minus both margins and 20 more; a 240-wide screen gives
      // 240 - 70 - 20 = 150.
      this.lines = Fonts.small.wrap(text, GameScreen.screenWidth - ((this.margin << 1) + 20));
      this.height = 80;
      // Up to four lines fit the fixed height of 80; five or more lines size the frame to their
      // line height plus 20.
      if(this.lines.length >= 5) {
         this.height = this.lines.length * Fonts.small.getLineHeight() + 20;
      }

   }

   public final void setTextWithButtons(String text, Button left, Button center, Button right) {
      this.lines = Fonts.small.wrap(text, GameScreen.screenWidth - ((this.margin << 1) + 20));
      this.slotA = left;
      this.slotB = center;
      this.slotC = right;
      this.height = 80;
      if(this.lines.length >= 5) {
         this.height = this.lines.length * Fonts.small.getLineHeight() + 20;
      }

      // Buttons are placed only in the large layout, 50 pixels above the bottom: the left one ends
      // 5 pixels left of centre when it is 68 wide, the right one starts 5 pixels right of centre,
      // and the centre one starts 35 pixels left of it.
      if(GameScreen.largeLayout) {
         if(left != null) {
            this.slotA.x = GameScreen.screenWidth / 2 - 68 - 5;
            this.slotA.y = GameScreen.screenHeight - 50;
         }

         if(right != null) {
            this.slotC.x = GameScreen.screenWidth / 2 + 5;
            this.slotC.y = GameScreen.screenHeight - 50;
         }

         if(center != null) {
            this.slotB.x = GameScreen.screenWidth / 2 - 35;
            this.slotB.y = GameScreen.screenHeight - 50;
         }
      }

      // setTextWithButtons clears hasExtra, but setText leaves it as it was.
      this.hasExtra = false;
   }

   public final void draw(Graphics2 graphics) {
      graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      boolean enabled = DisplayFlags.enabled;
      // The frame's bottom edge sits 38 pixels above the screen bottom, and the text block is
      // centred in the frame, raised by 2.
      int top = GameScreen.screenHeight - this.height - 38;
      int width = GameScreen.screenWidth - (this.margin << 1);
      FramePainter.drawFrame(this.margin, top, width, this.height, graphics);
      int lineY = top + (this.height - this.lines.length * Fonts.small.getLineHeight()) / 2 - 2;
      if(this.hasExtra) {
         // With hasExtra set, the text moves 8 pixels down and a cursor is drawn 12 pixels above
         // the first line.
         lineY += 8;
         GameScreen.drawCursor(GameScreen.centerX, lineY - 12, graphics);
      }

      for(int line = 0; line < this.lines.length; ++line) {
         // Lines are drawn in Fonts.normal but spaced by the small font's line height.
         Fonts.normal.drawString(graphics, this.lines[line], GameScreen.centerX, lineY, 2);
         lineY += Fonts.small.getLineHeight();
      }

      super.draw(graphics);
   }

   public final void update() {
      super.update();
   }
}
