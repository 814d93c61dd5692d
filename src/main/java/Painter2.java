/*
 * Forwards drawing and clip calls to the MIDP Graphics in the graphics field, so that field must
 * be set before any method runs. The static scale divides the translation returned by getOffsetX
 * and getOffsetY. drawFrame fills the whole map area outside a rectangle with one color through
 * fillRectColor, which leaves that color set on the Graphics.
 */
import javax.microedition.lcdui.Graphics;

public final class Painter2 {
	/**
	 * Every method dereferences this without a check, so the owner must assign it before the first
	 * draw call.
	 */
	public Graphics graphics;
	/**
	 * Divisor for getOffsetX and getOffsetY. It starts at 1; clears sets it to 0, so cinitclone
	 * must run again before either getter is called.
	 */
	public static int scale;

	static {
		Static.regClass(78);
		cinitclone();
	}

	public static void cinitclone() {
		scale = 1;
	}

	public final void drawImage(final Bitmap bitmap, final int x, final int y, final int anchor) {
		this.graphics.drawImage(bitmap.nativeImage, x, y, anchor);
	}

	public final void drawLine(final int x1, final int y1, final int x2, final int y2) {
		this.graphics.drawLine(x1, y1, x2, y2);
	}

	public final void drawRect(final int x, final int y, final int w, final int h) {
		this.graphics.drawRect(x, y, w, h);
	}

	public final void drawRegion(final Bitmap bitmap, final int srcX, final int srcY, final int width, final int height,
			final int transform, final int x, final int y, final int anchor) {
		this.graphics.drawRegion(bitmap.nativeImage, srcX, srcY, width, height, transform, x, y, anchor);
	}

	public final void drawText(final String text, final int x, final int y, final int anchor) {
		this.graphics.drawString(text, x, y, anchor);
	}

	public final void fillRect(final int x, final int y, final int w, final int h) {
		this.graphics.fillRect(x, y, w, h);
	}

	public final void fillRoundRect(final int x, final int y, final int w, final int h, final int arcWidth, final int arcHeight) {
		// The arcWidth and arcHeight arguments are not passed on; the corners are always drawn
		// with a 4 by 4 arc.
		this.graphics.fillRoundRect(x, y, w, h, 4, 4);
	}

	public final int getOffsetX() {
		return this.graphics.getTranslateX() / Painter2.scale;
	}

	public final int getOffsetY() {
		return this.graphics.getTranslateY() / Painter2.scale;
	}

	public final void setClip(final int x, final int y, final int w, final int h) {
		this.graphics.setClip(x, y, w, h);
	}

	public final void setColor(final int color) {
		this.graphics.setColor(color);
	}

	public final void translate(final int x, final int y) {
		this.graphics.translate(x, y);
	}

	// fills the whole map area around the given rectangle, plus a strip above the map
	public final void drawFrame(int x, int y, int w, int h, final int color) {
		// Map size in pixels is columns or rows times 24. For example, a 10 by 8 map is 240 by
		// 192; with x=24, y=48, w=96, h=72 this fills 240x48 above, 24x144 to the left, 216x72
		// below from y=120, 120x72 to the right from x=120, and 240x100 above row 0.
		this.fillRectColor(0, 0, Game.map.columns * 24, y, color);
		this.fillRectColor(0, y, x, Game.map.rows * 24 - y, color);
		this.fillRectColor(x, y + h, Game.map.columns * 24 - x, Game.map.rows * 24 - (y + h), color);
		this.fillRectColor(x + w, y, Game.map.columns * 24 - (x + w), h, color);
		this.fillRectColor(0, -100, Game.map.columns * 24, 100, color);
	}

	public final void fillRectColor(int x, int y, int w, int h, int color) {
		// The color stays set on the Graphics, so later draws through this painter keep using it
		// until setColor is called again.
		setColor(color);
		fillRect(x, y, w, h);
	}

	public static void clears() {
		scale = 0;
	}
}
