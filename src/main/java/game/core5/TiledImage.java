/*
 * Draws an image whole or as a frame-sized region scaled into a destination box through Canvas2.
 * It advances an internal frame counter whenever Game.tick is a multiple of 1000.
 */
package game.core5;

import game.core.main2.Game;

import javax.microedition.lcdui.Image;

public final class TiledImage {
    private Image image;
    private int frameWidth;
    private int frame;
    private int lastFrame;

    public TiledImage(Image image, int frameWidth) {
        this.image = image;
        this.frameWidth = frameWidth;
        frame = 0;
        lastFrame = 0;
    }

    public final void drawFrame(Canvas2 g, int x, int y, int w, int h) {
        // Passes the whole image's width and height along with the destination box.
        g.blitRegion(image, 0,
                Canvas2.imageWidth(image), Canvas2.imageHeight(image),
                x, y, w, h);
        if (Game.tick % 1000 == 0) {
            frame++;
            lastFrame = frame;
        }
    }

    /**
     * Frame frameIndex starts at frameIndex * srcW, so frame 2 of 16-pixel frames starts at x 32.
     * Images 1 pixel wide are skipped entirely.
     */
    public final void drawScaled(Canvas2 g, int x, int frameIndex, int y, int dstW, int srcW, int srcH, int dstH) {
        if (Canvas2.imageWidth(image) != 1) {
            g.blitRegion(image, frameIndex * srcW, srcW, srcH,
                    x, y, dstW, dstH);
            if (Game.tick % 1000 == 0) {
                frame++;
                lastFrame = frame;
            }
        }
    }
}
