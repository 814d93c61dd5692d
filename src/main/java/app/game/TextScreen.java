/*
 * Shows wrapped text in a panel with a Scrollbar under it. The screen's ok button is the
 * scrollbar's thumb, and key presses and updates reach the scrollbar before the base Screen. open
 * sets the text, the scrollbar count and the buttons, then makes this the current screen.
 */
package app.game;

import app.game.main.GameCanvas2;

public final class TextScreen extends Screen {
   private String[] lines;
   public Scrollbar scroll;
   private int margin = 40;


   public TextScreen() {
		// Screens 176 px wide or less get a 10 px margin, and others 40 px.
		if(GameCanvas2.screenWidth <= 176) {
			this.margin = 10;
		}

		this.scroll = new Scrollbar();
		this.scroll.x = this.margin + 10;
		this.scroll.y = GameCanvas2.screenHeight - UiState.topOffset - 43;
		// The scrollbar spans the width inside the margins plus 10 px on each side.
		this.scroll.width = GameCanvas2.screenWidth - 2 * (this.margin + 10);
		this.scroll.height = UiState.topOffset + 2;
		this.scroll.enabled = true;
		this.okButton = this.scroll.thumb;
   }

   public final void open(String text, Sprite2 button, int count) {
      this.scroll.setTitle("");
      this.scroll.setCount(count);
      this.lines = TextFont.font.wrap(text, GameCanvas2.screenWidth - (this.margin << 1));
		// The left button always carries the default label. The right one is whatever the caller
		// passes, which may be null.
		this.leftButton = new Sprite2(Labels.defaultLabel, GameCanvas2.getScreenCenter(), 8882, (Object)null);
		this.rightButton = button;
		GameCanvas2.currentScreen = this;
   }

   public final void paint(Graphics2 g) {
      // The panel sits 77 px plus the footer height above the screen bottom, with text wrapped to
      // the width inside both margins.
      Renderer.drawPanel(g, this.margin, GameCanvas2.screenHeight - 77 - UiState.footerHeight, GameCanvas2.screenWidth - (this.margin << 1), this.lines);
      this.scroll.paint(g);
      super.paint(g);
   }

   public final void handleKey(int key) {
      this.scroll.handleKey(key);
      super.handleKey(key);
   }

   public final void update() {
      this.scroll.update();
      super.update();
   }
}
