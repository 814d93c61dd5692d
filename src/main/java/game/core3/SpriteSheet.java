/*
 * Draws single frames from a vertical strip image, where frames stack top to bottom at a fixed
 * height, and offers static readers for Squad fields. A null image leaves the sheet empty, and
 * drawing it then does nothing.
 */
package game.core3;

import javax.microedition.lcdui.Image;

public class SpriteSheet {
    public int frameWidth;
    public int frameHeight;
    public int frameCount;
    private Image image;

    public SpriteSheet() {
    }

    public static byte ownerByte(Squad squad) {
        return squad.b.b;
    }

    public static short ownerShort(Squad squad) {
        return squad.b.a;
    }

    public static int gValue(Squad squad) {
        return squad.g;
    }

    public static int slotCount(Squad squad) {
        // Reading firstName needs at least one slot, since it reads a[0].
        return squad.a.length;
    }

    public static int fValue(Squad squad) {
        return squad.f;
    }

    public static String firstName(Squad squad) {
        return squad.a[0].a();
    }

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        if (image != null) {
            this.image = image;
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
            // A 64-pixel-tall image with 16-pixel frames gives 4 frames. A frame taller than the
            // image gives 0, which is raised to 1 below.
            this.frameCount = image.getHeight() / frameHeight;
            if (this.frameCount <= 0) {
                this.frameCount = 1;
            }
        }

    }

    public void drawFrame(int frame, int x, int y, int transform, int anchor, Painter painter) {
        try {
            if (this.image == null) {
                return;
            }

            // Frames past the end are clamped to the last one; negative frames are not adjusted.
            if (frame >= this.frameCount) {
                frame = this.frameCount - 1;
            }

            // The source y is frame * frameHeight, so frame 2 at height 16 starts at 32. Any
            // exception from drawing is caught and ignored.
            painter.a(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
        } catch (Exception e) {
        }

    }
}
