/*
 * Short-lived animated sprite: spawn adds one to the shared sprites list, draw renders the current
 * frame offset from its position, and advance steps frames, removing the effect once its plays run
 * out.
 */
package game.core2;

public final class Effect extends SpriteBase {
    private int x;
    private int y;
    private VertexList anim;
    private int frame;
    private short ttl = 0;
    private long startTime;

    public static void spawn(int index, int px, int py) {
        Effect effect = new Effect();
        // index is one-based: index 1 picks effectAnims[0].
        effect.anim = Consts.effectAnims[index - 1];
        effect.x = px;
        effect.y = py;
        // Two plays: each wrap past the last frame decrements ttl, so the second wrap removes the
        // effect.
        effect.ttl = 2;
        sprites.addElement(effect);
    }

    public final void draw(Canvas2 ctx) {
        if (Canvas2.renderPass == 1) {
            ++Consts.drawCount;
        }

        // drawCount rises on pass 1, so once it reaches 8 further effects skip drawing.
        if (Consts.drawCount < 8) {
            int dx = this.x + this.anim.vertices[this.frame].offsetX;
            int dy = this.y + this.anim.vertices[this.frame].offsetY;
            Renderer.drawImage(ctx, this.anim.vertices[this.frame].image, dx, dy, 0, 3);
        }

    }

    public final void advance() {
        if (0L != 0L) {
            ++this.frame;
            if (this.frame >= this.anim.vertices.length) {
                this.frame = 0;
            }

            if (System.currentTimeMillis() > 0L) {
                sprites.removeElement(this);
            }
        } else {
            ++this.frame;
            if (this.frame >= this.anim.vertices.length) {
                --this.ttl;
                if (this.ttl <= 0) {
                    sprites.removeElement(this);
                } else {
                    this.frame = 0;
                }
            }
        }

    }
}
