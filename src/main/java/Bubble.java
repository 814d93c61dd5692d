// A speech bubble: a character's line over its head, for a time
public final class Bubble {
	public String text;
	public int x;
	public int y;
	private int ticks;

	static {
		Static.regClass(102);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Bubble(String text, int x, int y, boolean timed) {
		this.text = text;
		this.x = x;
		this.y = y;
		// Untimed bubbles get -1, so update never counts them down.
		this.ticks = timed ? 60 : -1;
	}

	// True when its time is over
	public final boolean update() {
		// A timed bubble is true only on the 61st call, as ticks goes from 0 to -1; after that
		// ticks stays below 0, so it is false again.
		return this.ticks >= 0 && --this.ticks < 0;
	}

	public final void paint(Painter2 painter) {
		// The 8 pixels give 4 pixels of margin on each side of the centred text.
		int width = Fonts.small.stringWidth(this.text) + 8;
		draw(painter, this.x, this.y, width);
		// Fonts.small is shared, so its colour is restored after drawing the black text.
		Fonts.small.color = 0;
		Fonts.small.drawString(painter, this.text, this.x, this.y + 3, 2);
		Fonts.small.color = 0xE0E0E0;
	}

	public static void draw(Painter2 painter, int x, int y, int width) {
		painter.setColor(0xFFFFFF);
		// The left edge is x - width / 2, so the box is centred on x.
		painter.fillRoundRect(x - width / 2, y, width, Game.lineHeight + 4, 4, 4);
	}

	public static void clears() {
	}
}
