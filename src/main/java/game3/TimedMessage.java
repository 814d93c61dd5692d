/*
 * A popup that shows one line of text with a countdown in seconds. init must run first to set the
 * text, sprites and starting count. Each tick places the panel for the current screen width,
 * lowers the count once per elapsed second, and clears GameContext's popup when the count hits
 * zero. paint draws the panel and text, then the count: beside the label sprite in compact mode,
 * or as a prefixed line closed by ")" otherwise.
 */
package game3;

import game3.main.Game;

public final class TimedMessage implements Widget {

	public Sprite labelSprite;

	private Sprite buttonSprite;

	private String[] lines;

	private int left;

	private int top;

	private int width = 120;

	private int height;

	private int secondsLeft;

	private long startTime;

	private long nowTime;

	public final void init(String text, Sprite sprite, Sprite buttonSprite) {

		lines = new String[] { text };
		height = 29;

		this.labelSprite = sprite;
		this.buttonSprite = buttonSprite;
		// Both sprites get the default frame and palette, so sizing both from sprite.frame gives
		// them equal dimensions.
		this.labelSprite.frame = this.buttonSprite.frame = GameContext.defaultFrame;
		this.labelSprite.palette = this.buttonSprite.palette = GameContext.defaultPalette;
		this.labelSprite.width = Graphics2.widthOf(sprite.frame);
		this.buttonSprite.width = Graphics2.widthOf(sprite.frame);
		this.labelSprite.height = Graphics2.heightOf(sprite.frame);
		this.buttonSprite.height = Graphics2.heightOf(sprite.frame);
		startTime = System.currentTimeMillis();
		// One second per three characters, at least 15: 60 characters give 20, 30 characters give
		// 10, raised to 15.
		secondsLeft = lines[0].length() / 3;
		if (secondsLeft < 15)
			secondsLeft = 15;
		TextUtil.reset();
	}

	public final void paint(Graphics2 g) {
		// Outside compact mode the panel is 10 pixels taller to hold the countdown line drawn at
		// top + height.
		Panels.drawPanel(g, left, top, width, height + (Game.compact ? 0 : 10), 0xFFFFFF, false);
		if (lines != null) {
			TextUtil.drawLabel(g, lines[0], left + 5, top + height / 2 - (Game.compact ? 4 : 6),
					width - 10, height, Fonts.labelStyle);

			if (Game.compact) {
				labelSprite.draw(g);
				Fonts.numberFont.drawText(
						g,
						new StringBuffer().append(secondsLeft).toString(),
						labelSprite.x + labelSprite.width / 2,
						(labelSprite.y + labelSprite.height + 5), 2,
						Fonts.numberStyle);
			} else {
				if (Language.altLayout) {
					Fonts.textFont.drawText(g,
							new StringBuffer().append(Labels.prefixA).append(secondsLeft)
									.append(")").toString(), left + width / 2, top + height, 2);
				} else {
					Fonts.textFont.drawText(g,
							new StringBuffer().append(Labels.prefixB).append(secondsLeft)
									.append(")").toString(), left + width / 2, top + height, 2);
				}
			}

		}

	}

	public final void tick() {
		if (lines != null) {
			left = Game.screenWidth - 5 - width;
			top = 45;
			// Wide screens move the panel to top 5 and 55 pixels from the right; with width 120
			// that needs screenWidth above 325.
			if ((Game.screenWidth - 50) > 155 + width) {

				left = Game.screenWidth - 55 - width;
				top = 5;
			}
			// The label sprite sits 35 pixels left of the panel; paint draws it only in compact
			// mode.
			labelSprite.x = left - 35;
			labelSprite.y = top;

			nowTime = System.currentTimeMillis();
			new StringBuffer().append("curr - last= ").append(nowTime - startTime);
			// Restarting from the current time allows at most one decrement per tick, even after a
			// pause of several seconds.
			if (nowTime - startTime >= 1000) {
				startTime = System.currentTimeMillis();
				secondsLeft--;
			}
			// Equality test: the popup is cleared on the tick the count reaches exactly zero.
			if (secondsLeft == 0) {
				GameContext.instance().popup = null;
			}
		}
	}

	public final void onEvent(int kind, Object source) {
	}
}
