/*
 * Wraps text to the space left by a width-dependent margin, sizes a box to the line count, and
 * draws it above the bottom edge with the lines centred, then draws the three widgets through
 * Overlay.paint.
 */
package game2;

import game2.main.GameCanvas2;

// Text box overlay near the bottom of the screen with up to three widgets.
public final class MessageBox extends Overlay {

	public MessageBox() {
		// Margin is 10 at width 176 or less, 80 above 320, else 35.
		margin = 35;
		if (GameCanvas2.width <= 176)
			margin = 10;
		if (GameCanvas2.width > 320)
			margin = 80;
	}

	public final void open() {
		setContent(Resources.defaultText, null, null, null);
		GameCanvas2.overlay = this;
	}

	public final void setText(String text) {
		// Wrap width is the screen less both margins and 20: at width 240 it is 240 - 70 - 20 =
		// 150.
		lines = Text.font.wrap(text, GameCanvas2.width - ((margin << 1) + 20));
		boxHeight = 80;
		if (lines.length >= 5)
			boxHeight = lines.length * Text.font.getHeight() + 20;
	}

	public final void setContent(String text, Widget top, Widget mid, Widget bottom) {
		lines = Text.font.wrap(text, GameCanvas2.width - ((margin << 1) + 20));
		topItem = top;
		midItem = mid;
		bottomItem = bottom;
		boxHeight = 80;
		if (lines.length >= 5)
			boxHeight = lines.length * Text.font.getHeight() + 20;
		// In compact mode the widgets sit on one row 50 above the bottom: top 73 left of centre,
		// mid 35 left, bottom 5 right.
		if (GameCanvas2.compact) {
			if (top != null) {
				topItem.x = GameCanvas2.width / 2 - 68 - 5;
				topItem.y = GameCanvas2.height - 50;
			}
			if (bottom != null) {
				bottomItem.x = GameCanvas2.width / 2 + 5;
				bottomItem.y = GameCanvas2.height - 50;
			}
			if (mid != null) {
				midItem.x = GameCanvas2.width / 2 - 35;
				midItem.y = GameCanvas2.height - 50;
			}
		}
		showArrow = false;
	}

	public final void paint(Painter g) {
		g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
		boolean flagsEnabled = Flags.enabled;
		// The box bottom sits 38 pixels above the screen bottom; text starts so the line block is
		// centred in the box, 2 pixels higher.
		int y = GameCanvas2.height - boxHeight - 38;
		int width = GameCanvas2.width - (margin << 1);
		Drawing.drawBox(margin, y, width, boxHeight, g);
		int ly = y + (boxHeight - lines.length * Text.font.getHeight()) / 2 - 2;
		if (showArrow) {
			ly += 8;
			GameCanvas2.drawIcon(GameCanvas2.textX, ly - 12, g);
		}
		for (int i = 0; i < lines.length; i++) {
			Text.renderer.draw(g, lines[i], GameCanvas2.textX, ly, 2);
			ly += Text.font.getHeight();
		}

		super.paint(g);
	}

	public final void updateLayers() {
		super.updateLayers();
	}

	private String lines[];

	public boolean showArrow;

	private int margin;

	private int boxHeight;

}
