package game.core;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Renderer {
    /** The small images by id; each is a blank image. */
    private static Hashtable images;

    static {
        Static.regClass(49);
        cinitclone();
    }

    public static void cinitclone() {
        images = new Hashtable();
    }

    public static void clears() {
        images = null;
    }

    /**
     * Each id gets one 6x6 image, made on first use and kept. After clears() the table is null, so
     * cinitclone must run before the next lookup.
     */
    private static Image image(int id) {
        Integer key = new Integer(id);
        Image image = (Image) images.get(key);
        if (image == null) {
            image = Image.createImage(6, 6);
            images.put(key, image);
        }
        return image;
    }

    public static void drawSprite(Painter g, int id, int x, int y, int transform, int anchor) {
        Image image = image(id);
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
    }

    // Frame n of a strip of square frames (the speech bubble's figure), its bottom centre at (x, y).
    public static void drawSlot(Painter g, int frame, int x, int y, int transform, Image strip) {
        // Frames are squares as tall as the strip, so frame n starts at x = n * height. For
        // example, frame 3 of a 12-high strip starts at x 36.
        int size = strip.getHeight();
        g.drawRegion(strip, frame * size, 0, size, size, transform, x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
