/*
 * Draws an image through Painter, either whole or as one horizontal frame of a strip. Both draw
 * methods step a frame counter only when the global tick is a multiple of 1000.
 */
package game.core3;

import javax.microedition.lcdui.Image;

import game.main3.GameCanvas2;

public final class SpriteAnimation {

    private Image image;
    private int delay;
    private int frameCount;
    private int currentFrame;

    public SpriteAnimation(Image image, int delay) {
        this.image = image;
        this.delay = delay;
        frameCount = 0;
        currentFrame = 0;
    }

    public final void draw(Painter g, int x, int y, int w, int h) {
        g.drawImage(image, 0, Painter.widthOf(image), Painter.heightOf(image), x, y, w, h);

        // frameCount and currentFrame move together, once per 1000 ticks, and delay plays no part
        // in it.
        if (GameCanvas2.tick % 1000 == 0) {
            frameCount++;
            currentFrame = frameCount;
        }
    }

    /**
     * frame comes between x and y in the parameter list. Source x is frame * frameWidth, so frame
     * 2 with frameWidth 16 starts at 32. An image exactly 1 px wide is neither drawn nor counted.
     */
    public final void drawFrame(Painter g, int x, int frame, int y, int w, int frameWidth, int frameHeight, int h) {
        if (Painter.widthOf(image) != 1) {
            g.drawImage(image, frame * frameWidth, frameWidth, frameHeight, x, y, w, h);

            if (GameCanvas2.tick % 1000 == 0) {
                frameCount++;
                currentFrame = frameCount;
            }
        }
    }
}
