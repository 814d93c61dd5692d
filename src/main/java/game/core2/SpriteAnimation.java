/*
 * Holds an image and draws it whole or one horizontal frame at a time through Canvas2, advancing a
 * counter on ticks that are multiples of 1000. It also has static typed readers and writers over
 * Prefs, where a stored -1 makes each int reader return its own default.
 */
package game.core2;

import game.main2.GameCanvas2;
import javax.microedition.lcdui.Image;

public class SpriteAnimation {
    public Image image;
    public int speed, counter, frame;

    public SpriteAnimation() {}

    public static void setInt(String key, int value) {
        Prefs.putInt(key, value);
    }

    public static void setString(String key, String value) {
        Prefs.putString(key, value);
    }

    public static boolean getBoolean(String key) {
        // Only a stored 1 counts as true; -1 or any other value gives false.
        if (Prefs.getInt(key) == 1) {
            return true;
        }
        return false;
    }

    public static long getLong(String key) {
        return Prefs.getInt(key) == -1 ? 27 : Prefs.getInt(key);
    }

    public static byte getByte(String key) {
        if (Prefs.getInt(key) == -1) {
            return 0;
        }
        // Values outside the byte range wrap, so 300 becomes 44.
        return (byte) Prefs.getInt(key);
    }

    public static long getLongFromString(String key) {
        if (Prefs.getString(key) == null) {
            return 0;
        }
        // Text that is not a number makes Long.parseLong throw NumberFormatException.
        return Long.parseLong(Prefs.getString(key));
    }

    public static int getSpeed(String key) {
        // On a stored -1 the key "cspeed" defaults to 6 and any other key defaults to 100.
        if (key.equals("cspeed")) {
            if (Prefs.getInt(key) == -1) {
                return 6;
            } else {
                return Prefs.getInt(key);
            }
        } else {
            if (Prefs.getInt(key) == -1) {
                return 100;
            } else {
                return Prefs.getInt(key);
            }
        }
    }

    public SpriteAnimation(Image image, int speed) {
        this.image = image;
        this.speed = speed;
        counter = 0;
        frame = 0;
    }

    public void draw(Canvas2 g, int x, int y, int w, int h) {
        g.drawRegion(image, 0, Canvas2.imageWidth(image), Canvas2.imageHeight(image), x, y, w, h);

        if (GameCanvas2.ticks % 1000 == 0) {
            counter++;
            frame = counter;
        }
    }

    public void drawFrame(Canvas2 g, int x, int frameIndex, int y, int w, int frameWidth, int frameHeight, int h) {
        if (Canvas2.imageWidth(image) == 1) {
            return;
        }

        // The source x is frameIndex * frameWidth, so frame 2 of 16-pixel frames starts at 32.
        g.drawRegion(image, frameIndex * frameWidth, frameWidth, frameHeight, x, y, w, h);

        if (GameCanvas2.ticks % 1000 == 0) {
            counter++;
            frame = counter;
        }
    }
}
