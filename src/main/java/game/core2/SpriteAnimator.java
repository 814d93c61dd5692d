/*
 * Draws an image whole or one horizontal frame at a time through Canvas2, with a private counter
 * that goes up on each draw made when GameCanvas2.ticks is a multiple of 1000; frame copies that
 * counter.
 */
package game.core2;

import game.main2.GameCanvas2;
import javax.microedition.lcdui.Image;

public final class SpriteAnimator {

    private Image image;
    private int speed, counter, frame;

    public SpriteAnimator(Image img, int speed) {
        image = img;
        this.speed = speed;
        counter = 0;
        frame = 0;
    }

    public final void draw(Canvas2 g, int x, int y, int w, int h) {
        g.drawRegion(image, 0, Canvas2.imageWidth(image), Canvas2.imageHeight(image), x, y, w, h);

        if (GameCanvas2.ticks % 1000 == 0) {
            counter++;
            frame = counter;
        }
    }

    public final void drawFrame(Canvas2 g, int x, int frameIndex, int y, int w, int frameWidth, int frameHeight, int h) {
        if (Canvas2.imageWidth(image) == 1) {
            return;
        }

        // Frame 3 of 10-pixel-wide frames starts at source x 30.
        g.drawRegion(image, frameIndex * frameWidth, frameWidth, frameHeight, x, y, w, h);

        if (GameCanvas2.ticks % 1000 == 0) {
            counter++;
            frame = counter;
        }
    }
}
