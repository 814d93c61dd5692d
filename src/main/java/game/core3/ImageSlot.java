/*
 * Holds an image with a timestamp, reference count and flags; an empty slot keeps timestamp -1, a
 * filled one starts at 0.
 */
package game.core3;

import javax.microedition.lcdui.Image;

public final class ImageSlot {
    public long timestamp = -1L;
    public int refCount = 0;
    public byte flags = 1;
    public Image image;

    public ImageSlot() {
        Loader.c();
    }

    public ImageSlot(Image image, byte flags) {
        Loader.c();
        this.image = image;
        this.timestamp = 0L;
        this.flags = flags;
    }
}
