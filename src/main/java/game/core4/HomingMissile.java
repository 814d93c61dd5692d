/*
 * Steers a missile from its spawn point toward its owner's locked target, or toward the owner's
 * target unit when nothing is locked, and draws it with a trail of shots. The constructor sets the
 * first heading. Each update call runs template.count sub-steps that turn toward the aim point,
 * speed up, move in 1/1024-pixel fixed point and drop trail shots. Coming within 20 pixels on both
 * axes, or losing both targets, calls finish, which reports to the owner and clears the owner's
 * shot fields.
 */
package game.core4;

import game.core.main.GameScreen;

public final class HomingMissile {

    private GameState2 owner;
    private UnitTemplate template;
    /**
     * Shot entries left behind the missile; each ages one frame per update call and is dropped
     * once its frame reaches spawnList.length.
     */
    private World trail = new World("vDARTS");
    /**
     * Current direction in degrees, turned by update and mirrored as 360 - heading when picking
     * draw frames.
     */
    private int heading;
    private int velocityX;
    private int velocityY;
    private int speed;
    private int posX;
    private int posY;
    private int steps;
    private int deltaX = 0;
    private int deltaY = 0;
    /**
     * Sub-pixel remainders in 1/1024 units, carried between sub-steps so small velocities still
     * move the missile over several steps.
     */
    private int fracX = 0;
    private int fracY = 0;
    private boolean done;
    private boolean active = true;
    private Enemy sourceBlock;

    public HomingMissile(GameState2 owner, int templateIndex, Enemy source, int x,
            int y) {
        this.sourceBlock = source;
        this.owner = owner;
        this.template = GameState3.missileTemplates[templateIndex];
        this.speed = this.template.startSpeed;
        this.posX = x;
        this.posY = y;
        // Needs owner.lockedTarget or owner.targetUnit to be non-null, since the first heading is
        // aimed straight at one of them.
        Locatable target = owner.lockedTarget == null ? owner.targetUnit : owner.lockedTarget;
        int angle = Trig.angle(target.getX() - this.posX, target.getY() - this.posY);
        this.heading = angle;
        this.velocityX = this.speed * Trig.cos(angle) >> 10;
        this.velocityY = this.speed * Trig.sin(angle) >> 10;
    }

    public final void update() {
        if (!this.active) {
            return;
        }

        // With both targets gone, the missile ends at once rather than flying on.
        if (this.owner.lockedTarget == null && this.owner.targetUnit == null) {
            this.finish();
            return;
        }

        Locatable target = this.owner.lockedTarget == null ? this.owner.targetUnit : this.owner.lockedTarget;

        for (int counter = 0; counter < this.template.count; ++counter) {
            if (this.template.spawnList.length > 0) {
                this.trail.addElement(new Shot(this.posX, this.posY));
            }

            // The aim point sits 10 pixels from the target's x on the owner's side. An owner at x
            // 300 and a target at 200 give an aim x of 210.
            int offset = this.owner.x > target.getX() ? 10 : -10;
            this.deltaX = target.getX() + offset - this.posX;
            this.deltaY = target.getY() - target.getHeight()
                    / 2 - this.posY;
            ++this.steps;
            // The hit test is a square box, not a circle. With dx 19 and dy 19 it counts as a hit,
            // although the distance is about 27.
            if (Trig.abs(this.deltaX) < 20
                    && Trig.abs(this.deltaY) < 20) {
                // The hit always goes to targetUnit, even when steering followed lockedTarget, and
                // only if that unit is alive.
                if (this.owner.targetUnit != null
                        && this.owner.targetUnit.alive) {
                    this.owner.targetUnit.hit(
                            this.owner.targetUnit.attack,
                            0,
                            this.owner.targetUnit.attackType,
                            this.owner.targetUnit.attackFlags);
                }

                // Returning here skips the remaining sub-steps and the trail ageing below for this
                // call.
                this.finish();
                return;
            }

            // Turn towards the target by at most 15 degrees per step
            int angle = Trig.angle(this.deltaX, this.deltaY);
            // The heading is held when the target is 90 degrees or more off and within 64 pixels
            // (squared distance 4096). For example, dx 30 and dy 40 give 2500, so a close target
            // behind the missile is not chased.
            if (Math.abs(angle - this.heading) < 90
                    || (this.deltaX * this.deltaX + this.deltaY * this.deltaY) > 4096) {
                if (Math.abs(angle - this.heading) < 15) {
                    this.heading = angle;
                } else if (angle - this.heading >= 0
                        && angle - this.heading < 180 || angle - this.heading < -180) {
                    // This +15 branch covers raw differences in [0,180) and below -180, which is
                    // the shorter way round. Heading 350 toward angle 10 gives -340, so it turns
                    // +15 across zero. Heading 359 toward angle 2 gives -357, which steps +15
                    // rather than snapping.
                    this.heading = Trig.wrap(this.heading + 15);
                } else {
                    this.heading = Trig.wrap(this.heading - 15);
                }
            }

            // Speed climbs 1024 per sub-step until it is no longer below 8192. A start speed of
            // 7500 ends at 8524, so the cap can be overshot by up to 1023.
            if (this.speed < 8192) {
                this.speed += 1024;
            }

            // Velocity is fixed point with 10 fractional bits
            this.velocityX = this.speed * Trig.cos(this.heading) >> 10;
            this.velocityY = this.speed * Trig.sin(this.heading) >> 10;
            // The >> 10 floors and the & 1023 keeps a non-negative remainder, so negative velocity
            // also works. An fracX of -300 moves one pixel left and leaves 724.
            this.fracX += this.velocityX;
            this.posX += this.fracX >> 10;
            this.fracX &= 1023;
            this.fracY += this.velocityY;
            this.posY += this.fracY >> 10;
            this.fracY &= 1023;
        }

        for (int counter = 0; counter < this.trail.size(); ++counter) {
            Shot shot = (Shot) this.trail.elementAt(counter);
            shot.frame++;
            if (shot.frame >= this.template.spawnList.length) {
                // counter-- keeps the loop on the element that slid into the removed index.
                this.trail.removeElementAt(counter--);
            }
        }
    }

    private void finish() {
        // The effect plays only for a finish without a splash hit whose x lies between viewX and
        // viewX + GameScreen.width.
        if (!this.owner.splashHit
                && this.posX >= GameState3.viewX
                && this.posX <= GameState3.viewX + GameScreen.width) {
            Effects.play();
        }

        this.owner.onShotFinished();
        if (this.owner.splashHit) {
            this.owner.splashHit = false;
            // charged is cleared only for a living owner whose kind is neither 14 nor 5.
            if (this.owner.charged && this.owner.alive && this.owner.kind != 14
                    && this.owner.kind != 5) {
                this.owner.charged = false;
            }

            GameState3.getInstance().explode(this.posX,
                    this.posY);
        }

        // These owner fields are cleared on every finish, whichever branch ran above.
        this.owner.shot = null;
        this.owner.shooting = false;
        this.owner.shotTarget = null;
        this.owner.shotSource = null;
    }

    public final void paint(Graphics2 g) {
        if (!this.active) {
            return;
        }

        // One Directions index, taken from 360 - heading, selects both the body frame and its draw
        // transform.
        int direction = Directions.toIndex(360 - this.heading);
        byte frame = Directions.frames[direction];
        int transform = Directions.transforms[direction];

        // Draw order sets the layering. First the later half of the trail entries via spawnListB,
        // then the frames2 body, then the whole trail via spawnList, then the frames body on top,
        // then the random overlays.
        for (int index = this.trail.size() / 2; index < this.trail.size(); ++index) {
            Shot shot = (Shot) this.trail.elementAt(index);
            Drawer.draw(g, this.template.spawnListB[shot.frame],
                    shot.x, shot.y, 0, 3);
        }

        // animFrame indexes both frames2 and frames, so frames needs at least as many rows as
        // frames2.
        int animFrame = GameScreen.ticks % this.template.frames2.length;
        Drawer.draw(g, this.template.frames2[animFrame][frame],
                this.posX, this.posY, transform, 3);

        for (int index = 0; index < this.trail.size(); ++index) {
            Shot shot = (Shot) this.trail.elementAt(index);
            Drawer.draw(g, this.template.spawnList[shot.frame],
                    shot.x, shot.y, 0, 3);
        }

        Drawer.draw(g, this.template.frames[animFrame][frame], this.posX,
                this.posY, transform, 3);

        for (int index = 0; index < this.trail.size(); ++index) {
            Shot shot = (Shot) this.trail.elementAt(index);
            // An overlay is drawn for a shot when the roll is below chance; altA and altB
            // alternate on even and odd ticks.
            if (Trig.abs(Directions.random.nextInt(100)) < this.template.chance) {
                Drawer.draw(g,
                        GameScreen.ticks % 2 == 0
                        ? this.template.altA[shot.frame]
                        : this.template.altB[shot.frame], shot.x,
                        shot.y, 0, 3);
            }
        }

        g.setColor(16711680);
    }
}
