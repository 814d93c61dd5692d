/*
 * Animated effect sprite that plays a shape's frames at a fixed point and removes itself from the
 * shared sprites list when finished. spawn builds one from a 1-based shape-table index and appends
 * it. advance steps the frame and decides removal, and render draws the current frame at its
 * offset.
 */
package game.core;

public final class Sprite2 extends SpriteBase {
    private Shape animation;
    private int frameIndex;
    private int x;
    private int y;

    /**
     * Number of full passes through the frames still to play. spawn sets 2, so a spawned sprite
     * shows every frame twice before advance removes it.
     */
    private short loopsLeft = 0;

    private long endTime;

    public static void spawn(int index, int x, int y) {
        Sprite2 sprite = new Sprite2();
        // The index is 1-based: index 1 selects shapeTable[0].
        sprite.animation = GameConfig.shapeTable[index - 1];
        sprite.x = x;
        sprite.y = y;
        sprite.loopsLeft = 2;
        sprites.addElement(sprite);
    }

    public final void render(Painter painter) {
        // In mode 1 each render call counts toward effectsDrawn, and once that count reaches 8,
        // later effects skip drawing.
        if (Painter.mode == 1)
            GameConfig.effectsDrawn++;
        if (GameConfig.effectsDrawn < 8) {
            int drawX = x + animation.points[frameIndex].offsetX;
            int drawY = y + animation.points[frameIndex].offsetY;
            Renderer.drawSprite(painter, animation.points[frameIndex].image, drawX, drawY, 0, 3);
        }
    }

    public final void advance() {
        if (endTime != 0L) {
            frameIndex++;
            if (frameIndex >= animation.points.length)
                frameIndex = 0;
            if (System.currentTimeMillis() > endTime)
                sprites.removeElement(this);
        } else {
            frameIndex++;
            if (frameIndex >= animation.points.length) {
                loopsLeft--;
                if (loopsLeft <= 0) {
                    sprites.removeElement(this);
                    return;
                }
                frameIndex = 0;
            }
        }
    }
}
