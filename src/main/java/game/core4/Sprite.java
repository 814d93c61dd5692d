/*
 * Pairs static Prefs readers and writers, which substitute defaults when a stored int is -1, with
 * drawing of a whole image or one frame of it. The frame counters advance on ticks that are
 * multiples of 1000.
 */
package game.core4;

import javax.microedition.lcdui.Image;

import game.core.main.GameScreen;

public class Sprite {

	public Image image;
	public int frameSize;

	public int frameCounter;
	public int lastFrame;

	public Sprite() {
	}

	public static void setStat(String key, int value) {
		Prefs.putInt(key, value);
	}

	public static void setText(String key, String value) {
		Prefs.putString(key, value);
	}

	public static boolean readFlag(String key) {
		return Prefs.getInt(key) == 1;
	}

	public static long getLongOrDefault(String key) {
		// A value stored as -1 reads as 27.
		return Prefs.getInt(key) == -1 ? 27 : Prefs.getInt(key);
	}

	/**
	 * The cast keeps the low eight bits, so a stored 300 reads back as 44.
	 */
	public static byte getByte(String key) {
		return (byte) (Prefs.getInt(key) == -1 ? 0 : Prefs.getInt(key));
	}

	public static long getLong(String key) {
		// A null string reads as 0, and a stored string that is not a whole number throws
		// NumberFormatException.
		return Prefs.getString(key) == null ? 0 : Long.parseLong(Prefs.getString(key));
	}

	public static int getSpeed(String key) {
		// cspeed defaults to 6 and every other key to 100.
		if (key.equals("cspeed")) {
			return Prefs.getInt(key) == -1 ? 6 : Prefs.getInt(key);
		}
		return Prefs.getInt(key) == -1 ? 100 : Prefs.getInt(key);
	}

	public Sprite(Image image, int frameSize) {
		this.image = image;
		this.frameSize = frameSize;

		this.frameCounter = 0;
		this.lastFrame = 0;
	}

	public void draw(Graphics2 g, int x, int y, int w, int h) {
		g.drawImage(image, 0, Graphics2.getWidth(image), Graphics2.getHeight(image), x, y, w, h);

		// frameCounter and lastFrame advance only on ticks that are multiples of 1000, and both
		// then hold the same value.
		if (GameScreen.ticks % 1000 == 0) {
			frameCounter++;
			lastFrame = frameCounter;
		}
	}

	public void drawClipped(Graphics2 g, int x, int frame, int y, int width, int frameWidth, int frameHeight,
			int height) {
		// Images 1 pixel wide are skipped entirely, and the counters do not advance for them.
		if (Graphics2.getWidth(image) != 1) {
			g.drawImage(image, frame * frameWidth, frameWidth, frameHeight, x, y, width, height);

			if (GameScreen.ticks % 1000 == 0) {
				frameCounter++;
				lastFrame = frameCounter;
			}
		}
	}
}
