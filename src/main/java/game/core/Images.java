package game.core;

import javax.microedition.lcdui.Image;


/**
 * Its one image is 16x16 and fully transparent: every pixel is zero, with alpha processing on.
 */
public class Images {
    static {
        Static.regClass(63);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    // The speech bubble figure's frames: a blank image.
    public static Image tail = Image.createRGBImage(new int[16 * 16], 16, 16, true);
}
