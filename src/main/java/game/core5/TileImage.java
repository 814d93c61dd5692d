/*
 * Pairs an image with timing, frame and alpha state; both constructors call Loader.initialize()
 * first. The image constructor ends with lastTime 0 and the given alpha, the empty one with
 * lastTime -1, alpha 1 and no image.
 */
package game.core5;

import javax.microedition.lcdui.Image;

public final class TileImage
{
    public Image image;
    public long lastTime;
    public int frame;
    public byte alpha;

    public TileImage(Image image, byte alpha)
    {
        lastTime = -1L;
        frame = 0;
        this.alpha = 1;
        Loader.initialize();
        this.image = image;
        lastTime = 0L;
        this.alpha = alpha;
    }

    public TileImage()
    {
        lastTime = -1L;
        frame = 0;
        alpha = 1;
        Loader.initialize();
    }
}
