/*
 * Draws one image into a target rectangle through Graphics2, either whole or as one frame's
 * horizontal slice. Both draw paths bump a frame counter on ticks divisible by 1000 and copy it
 * into lastFrameIndex.
 */
package game.core4;

import javax.microedition.lcdui.Image;

public final class SpriteLayer {
    private Image image;
    private int frameSize;
    private int frameIndex;
    private int lastFrameIndex;

    public SpriteLayer(Image image, int frameSize) {
        this.image = image;
        this.frameSize = frameSize;
        this.frameIndex = 0;
        this.lastFrameIndex = 0;
    }

    public final void drawFrame(Graphics2 g, int x, int y, int width, int height) {
        g.drawRegion(this.image, 0, Graphics2.imageWidth(this.image), Graphics2.imageHeight(this.image), x, y, width, height);
        if (game.core.main.GameScreen.tick % 1000 == 0) {
            this.frameIndex++;
            this.lastFrameIndex = this.frameIndex;
        }
    }

    public final void drawFrameScaled(Graphics2 g, int x, int frame, int y, int width, int frameWidth, int frameHeight, int height) {
        // An image exactly 1 pixel wide is skipped; otherwise the slice starts at frame *
        // frameWidth, so frame 2 with frameWidth 16 starts at x 32.
        if (Graphics2.imageWidth(this.image) != 1) {
            g.drawRegion(this.image, frame * frameWidth, frameWidth, frameHeight, x, y, width, height);
            if (game.core.main.GameScreen.tick % 1000 == 0) {
                this.frameIndex++;
                this.lastFrameIndex = this.frameIndex;
            }
        }
    }
}
