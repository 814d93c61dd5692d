/*
 * Steers a homing projectile from a start point toward its owner's target, in fixed point where
 * 1024 equals one pixel. The constructor aims it once. Each update turns it by up to 15 degrees a
 * step, speeds it up, moves it and records trail shots. It ends through finish once it comes
 * within 20 of the aim point or the owner loses both targets. Draw layers the trail and two frame
 * tables by heading.
 */
package game.core3;

import game.core3.main.GameCanvas;

public final class Missile {
    private Unit owner;
    private SpriteData sprite;
    private int offX = 0;
    private int offY = 0;
    private int fracX = 0;
    private int fracY = 0;
    private int dx;
    private int dy;
    private int x;
    private int y;
    private int heading;
    private int speed;
    private int steps;
    private boolean active = true;
    private boolean hit;
    private NamedList trail = new NamedList("vDARTS");
    private Enemy weapon;

    public Missile(Unit owner, int spriteIndex, Enemy weapon, int startX, int startY) {
        this.weapon = weapon;
        this.owner = owner;
        this.sprite = GameEngine.D[spriteIndex];
        this.speed = this.sprite.delay;
        this.x = startX;
        this.y = startY;
        // The target is the owner's ax when set, otherwise aB; the same choice is made again on
        // each update.
        Targetable target = this.owner.ax == null ? this.owner.aB : this.owner.ax;
        this.heading = Trig.a(target.getX() - startX, target.getY() - startY);
        // Speed is scaled by the Trig values and shifted right by 10, giving a per-step velocity
        // in 1/1024 pixel units.
        this.dx = this.speed * Trig.b(this.heading) >> 10;
        this.dy = this.speed * Trig.a(this.heading) >> 10;
    }

    public final void update() {
        if (this.active) {
            if (this.owner.ax != null || this.owner.aB != null) {
                Targetable target = this.owner.ax == null ? this.owner.aB : this.owner.ax;

                // Each update runs stepCount sub-steps, so a larger stepCount moves the missile
                // faster per frame.
                for(int step = 0; step < this.sprite.stepCount; ++step) {
                    if (this.sprite.speedTable.length > 0) {
                        this.trail.addElement(new Shot(this.x, this.y));
                    }

                    // The aim point sits 10 pixels to the side of the target that faces the owner,
                    // and half the target's height above its y.
                    int side = (this.owner.k > target.getX() ? 1 : -1) * 10;
                    this.offX = target.getX() + side - this.x;
                    this.offY = target.getY() - target.getHeight() / 2 - this.y;
                    ++this.steps;
                    // A hit needs both offsets under 20 after Trig.f. Finish then runs and the
                    // update stops, so the trail is not aged this frame.
                    if (Trig.f(this.offX) < 20 && Trig.f(this.offY) < 20) {
                        if (this.owner.aB != null && this.owner.aB.W) {
                            this.owner.aB.a(this.owner.aB.J, 0, this.owner.aB.L, this.owner.aB.K);
                        }

                        this.finish();
                        return;
                    }

                    // turn towards the target by at most 15 degrees per step
                    int angle = Trig.a(this.offX, this.offY);
                    if (Math.abs(angle - this.heading) < 90 || this.offX * this.offX + this.offY * this.offY > 4096) {
                        if (Math.abs(angle - this.heading) < 15) {
                            this.heading = angle;
                        } else if (angle - this.heading >= 0 && angle - this.heading < 180 || angle - this.heading < -180) {
                            this.heading = Trig.c(this.heading + 15);
                        } else {
                            this.heading = Trig.c(this.heading - 15);
                        }
                    }

                    // Speed grows by 1024 per step until it reaches 8192.
                    if (this.speed < 8192) {
                        this.speed += 1024;
                    }

                    this.dx = this.speed * Trig.b(this.heading) >> 10;
                    this.dy = this.speed * Trig.a(this.heading) >> 10;
                    // The fractions carry sub-pixel motion: dx 1536 adds 1 to x and leaves 512 in
                    // fracX for the next step.
                    this.fracX += this.dx;
                    this.x += this.fracX >> 10;
                    this.fracX &= 1023;
                    this.fracY += this.dy;
                    this.y += this.fracY >> 10;
                    this.fracY &= 1023;
                }

                // Each shot's age a is bumped and the shot is dropped once a passes the end of
                // speedTable. The i-- keeps the next element from being skipped after a removal.
                for(int i = 0; i < this.trail.size(); ++i) {
                    Shot shot = (Shot)this.trail.elementAt(i);
                    ++shot.a;
                    if (shot.a >= this.sprite.speedTable.length) {
                        this.trail.removeElementAt(i--);
                    }
                }

            } else {
                this.finish();
            }
        }
    }

    private void finish() {
        // Camera.a runs only when bK is clear and x lies between GameEngine.q and q plus
        // GameCanvas.A.
        if (!this.owner.bK && this.x >= GameEngine.q && this.x <= GameEngine.q + GameCanvas.A) {
            Camera.a();
        }

        this.owner.D();
        if (this.owner.bK) {
            this.owner.bK = false;
            if (this.owner.bo && this.owner.W && this.owner.q != 14 && this.owner.q != 5) {
                this.owner.bo = false;
            }

            GameEngine.n().b(this.x, this.y);
        }

        // The owner's bG, bH, bI and bJ are cleared last, after D and the bK handling.
        this.owner.bG = null;
        this.owner.bH = false;
        this.owner.bI = null;
        this.owner.bJ = null;
    }

    public final void draw(Painter painter) {
        if (this.active) {
            // The heading is mirrored and normalised by MathUtil.a, then used to pick the frame
            // and transform from the MathUtil tables.
            int angleIndex = 360 - this.heading;
            angleIndex = MathUtil.a(angleIndex);
            byte frame = MathUtil.c[angleIndex];
            int transform = MathUtil.b[angleIndex];

            // Only the newer half of the trail gets the angleTable layer, drawn under the body.
            for(int i = this.trail.size() / 2; i < this.trail.size(); ++i) {
                Shot shot = (Shot)this.trail.elementAt(i);
                Drawer.a(painter, this.sprite.angleTable[shot.a], shot.b, shot.c, 0, 3);
            }

            // The animation frame cycles with GameCanvas.w, so both frame tables must have the
            // same outer length.
            int frameIndex = GameCanvas.w % this.sprite.frameTableB.length;
            Drawer.a(painter, this.sprite.frameTableB[frameIndex][frame], this.x, this.y, transform, 3);

            int i;
            for(i = 0; i < this.trail.size(); ++i) {
                Shot shot = (Shot)this.trail.elementAt(i);
                Drawer.a(painter, this.sprite.speedTable[shot.a], shot.b, shot.c, 0, 3);
            }

            Drawer.a(painter, this.sprite.frameTableA[frameIndex][frame], this.x, this.y, transform, 3);

            for(i = 0; i < this.trail.size(); ++i) {
                Shot shot = (Shot)this.trail.elementAt(i);
                // Each shot gets the overlay only when a random value from 0 to 99, passed through
                // Trig.f, is below sprite.count. The overlay alternates tables on even and odd
                // GameCanvas.w.
                if (Trig.f(MathUtil.a.nextInt(100)) < this.sprite.count) {
                    Drawer.a(painter, GameCanvas.w % 2 == 0 ? (int)this.sprite.altTableA[shot.a] : (int)this.sprite.altTableB[shot.a], shot.b, shot.c, 0, 3);
                }
            }

            painter.b(16711680);
        }
    }
}
