/*
 * Draws one frame from an image whose frames are stacked vertically, each frameWidth by
 * frameHeight; a null image or any exception draws nothing.
 */
package game.core4;

import javax.microedition.lcdui.Image;

public final class ImageStrip2 {
    private int frameWidth;
    private int frameHeight;
    private int frameCount;
    private Image image;

    public ImageStrip2(Image image, int frameWidth, int frameHeight) {
        if (image != null) {
            this.image = image;
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
            // A 64-pixel-high image with frameHeight 16 holds 4 frames; an image under 16 pixels
            // high still counts as 1 frame.
            this.frameCount = image.getHeight() / frameHeight;
            if (this.frameCount <= 0) {
               this.frameCount = 1;
            }
        }

    }

    public final void drawStrip(int frame, int x, int y, int transform, int anchor, Graphics2 g) {
        try {
            if (this.image == null) {
                return;
            }

            // With 4 frames, frame 7 clamps to 3 and is read from source y 48.
            if (frame >= this.frameCount) {
                frame = this.frameCount - 1;
            }

            g.drawScaledRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
        } catch (Exception e) {
            return;
        }

    }
}
