/*
 * Draws a whole image or one horizontal cell of a strip through Canvas2.drawPart, advancing tick
 * when Game.ticks is a multiple of 1000 at draw time. The static helpers wrap Prefs, treating -1
 * from getInt or null from getText as unset and substituting defaults.
 */
package game.core5;

import game.core.main2.Game;

import javax.microedition.lcdui.Image;

public class Sprite 
{
	public Image image;
	public int frameWidth;
	public int tick;
	public int lastTick;
	
	public Sprite()
	{
	}
	
	public static void setPref(String key, int value)
	{
		Prefs.setInt(key, value);
	}
	
	public static void setTextPref(String key, String value)
	{
		Prefs.setText(key, value);
	}
	
	/**
	 * True only when the stored int is exactly 1; an unset key (-1) reads as false.
	 */
	public static boolean readFlag(String key)
	{
		return Prefs.getInt(key) == 1;
	}
	
	public static long readLongPref(String key)
	{
		// An unset key yields 27.
		return Prefs.getInt(key) == -1 ? 27 : Prefs.getInt(key);
	}
	
	public static byte readBytePref(String key)
	{
		return (byte)(Prefs.getInt(key) == -1 ? 0 : Prefs.getInt(key));
	}
	
	public static long readTimePref(String key)
	{
		// Throws NumberFormatException if the stored text is not a decimal long.
		return Prefs.getText(key) == null ? 0 : Long.parseLong(Prefs.getText(key));
	}
	
	public static int readSpeedPref(String key)
	{
		// cspeed defaults to 6 when unset, every other key to 100.
		if(key.equals("cspeed"))
		{
			return Prefs.getInt(key) == -1 ? 6 : Prefs.getInt(key);
		}
		else
		{
			return Prefs.getInt(key) == -1 ? 100 : Prefs.getInt(key);
		}
	}
	
	public Sprite(Image image, int frameWidth) 
	{
		this.image = image;
		this.frameWidth = frameWidth;
		tick  = 0;
		lastTick = 0;
	}
	
	public void drawSimple(Canvas2 canvas, int x, int y, int width, int height)
	{
		canvas.drawPart(image, 0, Canvas2.imageWidth(image), Canvas2.imageHeight(image), x, y, width, height);
		// Each draw on a tick count divisible by 1000 advances tick, and lastTick always equals
		// tick afterwards.
		if (Game.ticks % 1000 == 0) {tick++;	lastTick = tick;}
	}
	
	public void drawAnimated(Canvas2 canvas, int x,  int frame, int y, int width, int frameWidth, int frameHeight, int height)
	{
		// Images 1 pixel wide are skipped; the cell starts at frame times the frameWidth argument,
		// which shadows the field, so frame 3 at width 16 starts at x 48.
		if (Canvas2.imageWidth(image) != 1) 
		{
			canvas.drawPart(image, frame * frameWidth, frameWidth, frameHeight, x, y, width, height);
			if (Game.ticks % 1000 == 0) {tick++;	lastTick = tick;}
		}
	}

}
