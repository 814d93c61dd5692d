/*
 * Moves one homing projectile toward its owner's current sprite and draws it together with a
 * fading particle trail. The constructor aims the projectile from the origin at the sprite. Each
 * update() call then runs the weapon's count of steps; each step turns the heading by up to 15
 * degrees, speeds it up and moves it in fixed point. Once the projectile is within 20 px of the
 * aim point, finish() stops the owner and clears the owner's pending fields. draw() stacks the
 * trail, the back and front frames and random sparks in layers.
 */
package app.game;

import game.main.GameCanvas2;

public class Missile {
    private Player owner;
    private WeaponType weapon;
    private Equipment trail;
    private int angle;
    /**
     * dx and dy are the per-step velocity, scaled by 1024.
     */
    private int dx;
    private int dy;
    private int speed;
    private int x;
    private int y;
    private int ticks;
    private int relX;
    private int relY;
    /**
     * Sub-pixel remainders, kept in 0..1023 between steps.
     */
    private int fracX;
    private int fracY;
    private boolean hit;
    private boolean active;
    public Weapon listener;

    public Missile() {
    }

    public static boolean isEnabled() {
        return Flags.enabled;
    }

    public Missile(Player owner, int weaponIndex, Weapon listener, int originX, int originY) {
        this.trail = new Equipment("vDARTS");
        this.relX = 0;
        this.relY = 0;
        this.active = true;

        this.listener = listener;
        this.owner = owner;
        this.weapon = GameContext.weaponTypes[weaponIndex];
        this.speed = this.weapon.speed;

        this.x = originX;
        this.y = originY;

        Sprite sprite = owner.mainSprite == null ? owner.backupSprite : owner.mainSprite;
        int angle = Geometry.angleTo(sprite.getX() - originX, sprite.getY() - originY);
        this.angle = angle;
        // The shift by 10 divides the speed-times-cosine product by 1024.
        this.dx = this.speed * Geometry.cos(angle) >> 10;
        this.dy = this.speed * Geometry.sin(angle) >> 10;
    }

    public void update() {
        if (!this.active) {
            return;
        }

        // With no sprite left to home in on, the flight ends at once.
        if (this.owner.mainSprite == null && this.owner.backupSprite == null) {
            this.finish();
            return;
        }

        Sprite sprite = this.owner.mainSprite == null ? this.owner.backupSprite : this.owner.mainSprite;

        for (int i = 0; i < this.weapon.count; ++i) {
            if (this.weapon.trailFrames.length > 0) {
                this.trail.addElement(new Particle(this.x, this.y));
            }

            // The aim point is 10 px to one side of the sprite, chosen by whether owner.x lies to
            // its right, and half the sprite's height above its y.
            int xOffset = this.owner.x > sprite.getX() ? 10 : -10;
            this.relX = sprite.getX() + xOffset - this.x;
            this.relY = sprite.getY() - sprite.getHeight() / 2 - this.y;

            ++this.ticks;

            // Arrival means the projectile is within 20 px of the aim point on both axes.
            if (Geometry.abs(this.relX) < 20 && Geometry.abs(this.relY) < 20) {
                if (this.owner.backupSprite != null && this.owner.backupSprite.moved) {
                    this.owner.backupSprite.setFrame(this.owner.backupSprite.frameA, 0, this.owner.backupSprite.frameB, this.owner.backupSprite.frameC);
                }

                this.finish();
                return;
            }

            int angleTo = Geometry.angleTo(this.relX, this.relY);
            // The heading is steered only while the target lies within 90 degrees of it or is
            // farther than 64 px (4096 is 64 squared). A heading already within 15 degrees snaps
            // to the target; otherwise it turns 15 degrees the short way. Example: heading 350 and
            // target 10 give a difference of -340, which is below -180, so the heading goes to 365
            // and is passed to wrapAngle.
            if (Math.abs(angleTo - this.angle) < 90 || this.relX * this.relX + this.relY * this.relY > 4096) {
                if (Math.abs(angleTo - this.angle) < 15) {
                    this.angle = angleTo;
                } else if (angleTo - this.angle >= 0 && angleTo - this.angle < 180 || angleTo - this.angle < -180) {
                    this.angle = Geometry.wrapAngle(this.angle + 15);
                } else {
                    this.angle = Geometry.wrapAngle(this.angle - 15);
                }
            }

            // Speed grows by 1024 per step until it reaches 8192 or more. Example: 7500 becomes
            // 8524 and then stays there.
            if (this.speed < 8192) {
                this.speed += 1024;
            }

            this.dx = this.speed * Geometry.cos(this.angle) >> 10;
            this.dy = this.speed * Geometry.sin(this.angle) >> 10;

            // Whole pixels move out of the accumulator and the remainder stays. Example: a dx of
            // 1536 moves 1 px and leaves 512, and the next step moves 2 px and leaves 0. With a
            // negative dx the arithmetic shift rounds down and the mask keeps the remainder
            // non-negative.
            this.fracX += this.dx;
            this.x += this.fracX >> 10;
            this.fracX &= 0x3FF;

            this.fracY += this.dy;
            this.y += this.fracY >> 10;
            this.fracY &= 0x3FF;
        }

        for (int i = 0; i < this.trail.size(); ++i) {
            Particle p = (Particle)this.trail.elementAt(i);
            p.frame++;
            if (p.frame >= this.weapon.trailFrames.length) {
                // A particle is removed once it has shown every trail frame; i-- stops the next
                // element from being skipped.
                this.trail.removeElementAt(i--);
            }
        }
    }

    private void finish() {
        if (!this.owner.pathPending) {
            // Respawn is triggered only when no path is pending and the projectile's x lies within
            // the visible span that starts at GameContext.minX.
            if (this.x >= GameContext.minX && this.x <= GameContext.minX + GameCanvas2.screenWidth) {
                Respawn.respawn();
            }
        }

        this.owner.stop();

        if (this.owner.pathPending) {
            this.owner.pathPending = false;
            if (this.owner.autoAttack && this.owner.engaged && this.owner.state != 14 && this.owner.state != 5) {
                this.owner.autoAttack = false;
            }

            // The arrival point is passed on only when the owner had a path pending.
            GameContext.current().onArrived(this.x, this.y);
        }

        // Clear pending state
        this.owner.pendingTarget = null;
        this.owner.pendingFlag = false;
        this.owner.pendingSprite = null;
        this.owner.pendingItem = null;
    }

    public void draw(Graphics2 g) {
        if (!this.active) {
            return;
        }

        // The heading, taken as 360 minus angle, picks one direction slot, which gives both the
        // frame column and the drawing angle.
        int dirIdx = MathUtil.directionIndex(360 - this.angle);
        byte frameOffset = MathUtil.frameIndex[dirIdx];
        int renderAngle = MathUtil.angleTable[dirIdx];

        int i;
        Particle p;
        // Only the newer half of the trail is drawn behind the projectile body.
        for (i = this.trail.size() / 2; i < this.trail.size(); ++i) {
            p = (Particle)this.trail.elementAt(i);
            SpriteRenderer.draw(g, this.weapon.trailBackFrames[p.frame], p.x, p.y, 0, 3);
        }

        // The animation frame is chosen from the global tick, so every missile using the weapon
        // animates in step.
        int animFrame = GameCanvas2.animTick % this.weapon.backFrames.length;
        SpriteRenderer.draw(g, this.weapon.backFrames[animFrame][frameOffset], this.x, this.y, renderAngle, 3);

        for (i = 0; i < this.trail.size(); ++i) {
            p = (Particle)this.trail.elementAt(i);
            SpriteRenderer.draw(g, this.weapon.trailFrames[p.frame], p.x, p.y, 0, 3);
        }

        SpriteRenderer.draw(g, this.weapon.frontFrames[animFrame][frameOffset], this.x, this.y, renderAngle, 3);

        for (int j = 0; j < this.trail.size(); ++j) {
            p = (Particle)this.trail.elementAt(j);
            // sparkChance works as a percentage, drawn again for each particle on each draw; the
            // spark frame alternates on even and odd ticks.
            if (Geometry.abs(MathUtil.random.nextInt(100)) < this.weapon.sparkChance) {
                SpriteRenderer.draw(g, GameCanvas2.animTick % 2 == 0 ? (int)this.weapon.sparkFrames[p.frame] : (int)this.weapon.sparkFramesAlt[p.frame], p.x, p.y, 0, 3);
            }
        }

        // Leaves the graphics colour set to red (0xFF0000).
        g.setColor(16711680);
    }
}
