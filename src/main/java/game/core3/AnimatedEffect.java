/*
 * Plays a short frame animation at a fixed spot as an entry in the shared EffectBase.effects list:
 * spawn sets it up, update advances one frame per call and removes the effect when its plays run
 * out, and draw paints the current frame offset by that frame's rectangle.
 */
package game.core3;

public final class AnimatedEffect extends EffectBase
{
    private FrameData sequence;
    
    private int frame;
    private int x;
    private int y;
    private short lives = 0;
    private long startTime;
    
    public static void spawn(final int index, final int x, final int y) {
        final AnimatedEffect animatedEffect = new AnimatedEffect();
        // The index is one-based, so index 1 selects effectFrames[0].
        animatedEffect.sequence = GameState4.effectFrames[index - 1];
        animatedEffect.x = x;
        animatedEffect.y = y;
        animatedEffect.lives = 2;
        EffectBase.effects.addElement(animatedEffect);
    }
    
	public final void draw(final Painter painter) {
        if (Painter.renderPass == 1) {
            GameState4.effectCount++;
        }
        // The count rises only on render pass 1, and drawing stops once it reaches 8.
        if (GameState4.effectCount < 8) {
            Drawer.drawSprite(painter, this.sequence.rects[this.frame].imageId, this.x + this.sequence.rects[this.frame].x, this.y + this.sequence.rects[this.frame].y, 0, 3);
        }
    }
    
	public final void update() {
        // A nonzero startTime loops the frames until the clock passes it.
        if (this.startTime != 0L) {
            if (++this.frame >= this.sequence.rects.length) {
                this.frame = 0;
            }
            if (System.currentTimeMillis() > this.startTime) {
                EffectBase.effects.removeElement(this);
            }
        }
        else if (++this.frame >= this.sequence.rects.length) {
            // the animation plays a limited number of times before the effect disappears
            if (--this.lives <= 0) {
                // With lives 2 and three frames, frames 0, 1 and 2 play, then lives drops to 1 and
                // the frame resets; after the second pass lives reaches 0 and the effect is
                // removed.
                EffectBase.effects.removeElement(this);
            }
            else {
                this.frame = 0;
            }
        }
    }
}
