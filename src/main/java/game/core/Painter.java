/*
 * A thin drawing wrapper: each instance method passes its call straight to the Graphics held in
 * graphics, so that field must be set before any drawing, as GameCanvas2.paint does at the start
 * of each frame. The static mode flag is shared by all painters and is reset to 0 when the class
 * loads. The two static helpers only read an image's size.
 */
package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
    /** 1: the low graphics mode, where at most 8 effect sprites are drawn a frame. */
    public static int mode;
    /**
     * Replaced on every paint with the Graphics of that frame, so it must not be kept and used
     * outside a paint call.
     */
    public Graphics graphics;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static void cinitclone() {
        mode = 0;
    }

    public static void clears() {
    }

    public final void translate(int x, int y) {
        graphics.translate(x, y);
    }

    public final int getTranslateX() {
        return graphics.getTranslateX();
    }

    public final int getTranslateY() {
        return graphics.getTranslateY();
    }

    public final void setClip(int x, int y, int w, int h) {
        graphics.setClip(x, y, w, h);
    }

    public final void setColor(int rgb) {
        graphics.setColor(rgb);
    }

    public final void fillRect(int x, int y, int w, int h) {
        graphics.fillRect(x, y, w, h);
    }

    public final void drawRegion(Image image, int x, int y, int w, int h, int transform, int destX, int destY, int anchor) {
        graphics.drawRegion(image, x, y, w, h, transform, destX, destY, anchor);
    }

    public final void drawImage(Image image, int x, int y, int anchor) {
        graphics.drawImage(image, x, y, anchor);
    }

    /** Draws the part (srcX, 0, srcWidth, srcHeight) of the image at (x, y), clipped to width x height. */
    public final void drawRegion(Image image, int srcX, int srcWidth, int srcHeight, int x, int y, int width, int height) {
        // The source size is clamped to the target box, with transform 0 and a top-left anchor;
        // for example srcWidth 40 with width 30 draws 30 columns from srcX, and srcHeight 16 with
        // height 20 draws all 16 rows.
        graphics.drawRegion(image, srcX, 0, Math.min(srcWidth, width), Math.min(srcHeight, height), 0, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static int imageWidth(Image image) {
        return image.getWidth();
    }

    public static int imageHeight(Image image) {
        return image.getHeight();
    }
}
