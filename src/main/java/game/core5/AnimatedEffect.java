/*
 * Plays a frame sequence from GameState2.frames as a short-lived effect kept in Effect.effects.
 * spawn builds one and adds it to that list, update advances one frame per call and removes it
 * when it runs out, and draw paints the current frame at its position plus that frame's offset.
 */
package game.core5;

public final class AnimatedEffect extends Effect {
    private Frames sprite;

    private int frame;

    private int x;

    private int y;

    private short life = 0;

    private long startTime;

    public static void spawn(int id, int x, int y) {
        AnimatedEffect effect = new AnimatedEffect();
        // id is one-based, so id 1 reads frames[0].
        effect.sprite = GameState2.frames[id - 1];
        effect.x = x;
        effect.y = y;
        effect.life = 2;
        Effect.effects.addElement(effect);
    }

    public final void draw(Canvas2 graphics) {
        // In drawMode 1 each call adds to GameState2.drawCount; once the count reaches 8 nothing
        // more is drawn.
        if (Canvas2.drawMode == 1) GameState2.drawCount++;
        if (GameState2.drawCount < 8) {
            int drawX = this.x + this.sprite.points[this.frame].offsetX;
            int drawY = this.y + this.sprite.points[this.frame].offsetY;
            Painter.drawImage(graphics, this.sprite.points[this.frame].imageId, drawX, drawY, 0, 3);
        }
    }

    public final void update() {
        // A nonzero startTime loops the frames and removes the effect on the first update after
        // that time.
        if (this.startTime != 0L) {
            this.frame++;
            if (this.frame >= this.sprite.points.length) this.frame = 0;
            if (System.currentTimeMillis() > this.startTime) {
                Effect.effects.removeElement(this);
                return;
            }
        } else {
            this.frame++;
            // Each wrap costs one life; with life 2 a 5-frame sprite is removed on its 10th
            // update.
            if (this.frame >= this.sprite.points.length) {
                this.life = (short) (this.life - 1);
                if (this.life <= 0) {
                    Effect.effects.removeElement(this);
                    return;
                }
                this.frame = 0;
            }
        }
    }
}
