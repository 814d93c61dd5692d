/*
 * Wraps an image with a delay and a frame counter, and offers static wrappers over Prefs that
 * supply defaults when a key is missing. Both draw methods paint through Painter and advance the
 * counter only on ticks where GameCanvas.w is a multiple of 1000.
 */
package game.core3;

import game.core3.main.GameCanvas;

import javax.microedition.lcdui.Image;

public class Animation {
    public Image image;
    public int delay;
    public int frameIndex;
    public int lastFrame;

    public Animation() {
    }

    public static void setIntPref(String key, int value) {
        Prefs.a(key, value);
    }

    public static void setStringPref(String key, String value) {
        Prefs.a(key, value);
    }

    public static boolean isPrefOne(String key) {
        return Prefs.d(key) == 1;
    }

    public static long getLongPref(String key) {
        // Prefs.d returning -1 is taken as unset, so the default here is 27.
        return Prefs.d(key) == -1 ? 27L : Prefs.d(key);
    }

    public static byte getBytePref(String key) {
        return (byte)(Prefs.d(key) == -1 ? 0 : Prefs.d(key));
    }

    public static long parseLongPref(String key) {
        // A null from Prefs.c gives 0; any other text goes to Long.parseLong, which throws
        // NumberFormatException if the text is not a number.
        return Prefs.c(key) == null ? 0L : Long.parseLong(Prefs.c(key));
    }

    public static int getSpeedPref(String key) {
        // An unset value defaults to 6 for the key "cspeed" and to 100 for any other key.
        return key.equals("cspeed") ? (Prefs.d(key) == -1 ? 6 : Prefs.d(key)) : (Prefs.d(key) == -1 ? 100 : Prefs.d(key));
    }

    public Animation(Image image, int delay) {
        this.image = image;
        this.delay = delay;
        this.frameIndex = 0;
        this.lastFrame = 0;
    }

    public void draw(Painter painter, int x, int y, int width, int height) {
        painter.a(this.image, 0, Painter.a(this.image), Painter.b(this.image), x, y, width, height);
        if (GameCanvas.w % 1000 == 0) {
            ++this.frameIndex;
            this.lastFrame = this.frameIndex;
        }

    }

    /**
     * The source region starts at frame * frameWidth, so frame 3 of a 16-wide strip is read from x
     * 48.
     */
    public void draw(Painter painter, int x, int frame, int y, int width, int frameWidth, int frameHeight, int height) {
        // Nothing is drawn and the counter does not advance when Painter.a reports 1 for the
        // image.
        if (Painter.a(this.image) != 1) {
            painter.a(this.image, frame * frameWidth, frameWidth, frameHeight, x, y, width, height);
            if (GameCanvas.w % 1000 == 0) {
                ++this.frameIndex;
                this.lastFrame = this.frameIndex;
            }
        }

    }
}
