/*
 * Draws a modal text box near the bottom of the screen with wrapped text, optional buttons and an
 * optional cursor. setText and setButtons both wrap the text and size the box, and show makes this
 * the current screen with only a title. Margins depend on screen width: 10 px at 176 or less, 80
 * px above 320, and 35 px otherwise.
 */
package app.game;

import app.game.main.GameCanvas2;

public final class DialogScreen extends Screen {
   private String[] lines;
   public boolean showCursor;
   private int boxHeight;
   private int margin = 35;


   public DialogScreen() {
		if(GameCanvas2.screenWidth <= 176) {
			this.margin = 10;
		}

		if (GameCanvas2.screenWidth > 320) {
			this.margin = 80;
		}

   }

   public final void show() {
      this.setButtons(Labels.dialogTitle, null, null, null);
		GameCanvas2.currentScreen = this;
   }

   public final void setText(String text) {
      // The wrap width leaves the two margins plus 20 px of padding.
      this.lines = TextFont.font.wrap(text, GameCanvas2.screenWidth - ((this.margin << 1) + 20));
      this.boxHeight = 80;
      // The box stays 80 px high up to four lines and grows from five. For example, 6 lines at a
      // 12 px line height give 92.
      if(lines.length >= 5) {
         this.boxHeight = lines.length * TextFont.font.lineHeight() + 20;
      }

   }

   public final void setButtons(String text, Sprite2 left, Sprite2 right, Sprite2 ok) {
      this.lines = TextFont.font.wrap(text, GameCanvas2.screenWidth - ((this.margin << 1) + 20));
		this.leftButton = left;
		this.rightButton = right;
		this.okButton = ok;
      this.boxHeight = 80;
      if(lines.length >= 5) {
         this.boxHeight = lines.length * TextFont.font.lineHeight() + 20;
      }

		// In the wide layout, buttons are laid out 50 px above the bottom: left just left of
		// centre, ok just right of centre, and right roughly centred.
		if(GameCanvas2.wideLayout) {
			if(left != null) {
				this.leftButton.x = GameCanvas2.screenWidth / 2 - 68 - 5;
				this.leftButton.y = GameCanvas2.screenHeight - 50;
			}

			if(ok != null) {
				this.okButton.x = GameCanvas2.screenWidth / 2 + 5;
				this.okButton.y = GameCanvas2.screenHeight - 50;
			}

			if(right != null) {
				this.rightButton.x = GameCanvas2.screenWidth / 2 - 35;
				this.rightButton.y = GameCanvas2.screenHeight - 50;
			}
		}

      // Every new set of buttons hides the cursor again.
      this.showCursor = false;
   }

   public final void paint(Graphics2 g) {
	      g.setClip(0, 0, GameCanvas2.screenWidth, GameCanvas2.screenHeight);
	      boolean showFrame = Settings.showFrame;
	      // The box bottom sits 38 px above the screen bottom.
	      int top = GameCanvas2.screenHeight - this.boxHeight - 38;
	      int width = GameCanvas2.screenWidth - (this.margin << 1);
      Renderer.drawBox(this.margin, top, width, this.boxHeight, g);
      // Centres the text block vertically inside the box, 2 px high.
      top += (this.boxHeight - lines.length * TextFont.font.lineHeight()) / 2 - 2;
      if(this.showCursor) {
         // With the cursor shown, the text moves down 8 px and the cursor is drawn 12 px above the
         // first line.
         top += 8;
			GameCanvas2.drawCursor(GameCanvas2.contentX, top - 12, g);
      }

      for(int i = 0; i < lines.length; ++i) {
		 TextFont.drawFont.drawString(g, lines[i], GameCanvas2.contentX, top, 2);
         top += TextFont.font.lineHeight();
      }

      // Called last so the buttons paint over the box.
      super.paint(g);
   }

   public final void update() {
      super.update();
   }
}
