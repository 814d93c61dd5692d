/*
 * A homing projectile that steers towards the game's lockTarget, or fallbackTarget when none is
 * locked, leaving a trail of aging particles. The constructor aims it at the target. update runs
 * spec.stepsPerTick steering and movement steps per call and calls finish when close to the target
 * or when both targets are gone. finish hands control back to the creating game and clears its
 * selection and path fields, and paint draws trail, body and overlay layers from the heading.
 */
package game2;

import game2.main.GameCanvas2;

public class Missile {

    private Game creator;
    private MissileType spec;
    private int posX;
    private int posY;
    private int velX;
    private int velY;
private int heading;
private int speed;
    private int relX;
    private int relY;
    /**
     * Sub-pixel remainders in 1/1024 pixel: each step adds the velocity, moves the position by the
     * whole pixels and keeps the low ten bits, so fracX 1500 moves posX by 1 and leaves 476.
     */
    private int fracX;
    private int fracY;
    private int animTick;
    public Weapon listener;
    private boolean complete;
    private Armor trail;   
private boolean alive;

    public Missile() {
    }

    public Missile(Game game, int specIndex, Weapon listener, int x, int y) {
        trail = new Armor("vDARTS");
        relX = 0;
        relY = 0;
        alive = true;
        this.listener = listener;
        creator = game;
        spec = Constants.missileTypes[specIndex];
        speed = spec.baseSpeed;
        posX = x;
        posY = y;
        
        Anchor target = creator.lockTarget != null ? creator.lockTarget : creator.fallbackTarget;
        heading = FixedMath.angle(target.getX() - x, target.getY() - y);
        velX = (speed * FixedMath.cos(heading)) >> 10;
        velY = (speed * FixedMath.sin(heading)) >> 10;
        }

public void update() {
        if(! alive) {
            return;
        }

        if(creator.lockTarget == null && creator.fallbackTarget == null) {
            finish();
            return;
        }

        Anchor target = creator.lockTarget == null ? creator.fallbackTarget : creator.lockTarget;
        for(int s = 0; s < spec.stepsPerTick; s++) {
            if(spec.frames.length > 0) trail.addElement(new Particle(posX, posY));

            // The aim point lies 10 pixels towards the creator's side of the target, at its
            // vertical middle; the flight ends once both offsets are under 20 pixels.
            int xOffset = creator.posX > target.getX() ? 10 : -10;
            relX = target.getX() + xOffset - posX;
            relY = target.getY() - target.getHeight() / 2 - posY;
            animTick++;
            if(FixedMath.abs(relX) < 20 && FixedMath.abs(relY) < 20) {
                if(creator.fallbackTarget != null && creator.fallbackTarget.active) {
                    creator.fallbackTarget.moveHome(creator.fallbackTarget.homeX, 0, creator.fallbackTarget.homeZ, creator.fallbackTarget.homeY);
                }
                finish();
                return;
            }
            
            // steer towards the target by at most 15 degrees per step
            int targetAngle = FixedMath.angle(relX, relY);
            // Turning happens only when the target is within 90 degrees of the heading or over 64
            // pixels away (4096 is 64 squared). The sign test picks the shorter way round: heading
            // 350 and target 10 differ by -340, below -180, so the heading turns by +15.
            if(Math.abs(targetAngle - heading) < 90 || relX * relX + relY * relY > 4096) {
                if(Math.abs(targetAngle - heading) < 15) {
                    heading = targetAngle;
                } else if(targetAngle - heading >= 0 && targetAngle - heading < 180 || targetAngle - heading < -180) {
                    heading = FixedMath.wrapAngle(heading + 15);
                } else {
                    heading = FixedMath.wrapAngle(heading - 15);
                }
            }
            if(speed < 8192) {
                speed += 1024;
            }
            velX = (speed * FixedMath.cos(heading)) >> 10;
            velY = (speed * FixedMath.sin(heading)) >> 10;
            fracX += velX;
            posX += fracX >> 10;
            fracX &= 1023;
            fracY += velY;
            posY += fracY >> 10;
            fracY &= 1023;
        }

        // Particles older than the frame count are dropped here, keeping spec.frames[particle.age]
        // in range for paint; p-- stops the element shifted into the removed slot from being
        // skipped.
        for(int p = 0; p < trail.size(); p++) {
            Particle particle = (Particle) trail.elementAt(p);
            particle.age++;
            if(particle.age >= spec.frames.length) {
                trail.removeElementAt(p--);
            }
        }
    }

    /**
     * Respawn.start runs only with no click pending and the missile inside the visible span from
     * viewLeft to viewLeft plus the screen width. A pending click is consumed and passed on as a
     * tap at the missile's position.
     */
    private void finish() {
        if(!creator.clickPending && posX >= Constants.viewLeft && posX <= Constants.viewLeft + GameCanvas2.screenWidth)
            Respawn.start();
        creator.finishMove();
        if(creator.clickPending) {
            creator.clickPending = false;
            if(creator.attacking && creator.active && creator.phase != 14 && creator.phase != 5) {
                creator.attacking = false;
            }
            Constants.instance().handleTap(posX, posY);
        }
        creator.selectedTarget = null;
        creator.selectionActive = false;
        creator.pathStart = null;
        creator.pathEnd = null;
    }

    public void paint(Painter g) {
    	if(!alive) return;
        int angleIndex = 360 - heading;
        int frameRow = MathUtil.angleIndex(angleIndex);
        byte rotationFrame = MathUtil.frameIndex[frameRow];
        int rotationOffset = MathUtil.offsets[frameRow];
        int trailPos;
        // Back to front: the later-added half of the trail, the body, every particle's frame, the
        // overlay, then per-particle sparks drawn with a sparkChance-in-100 chance and alternating
        // by tick parity.
        for(trailPos = trail.size() / 2; trailPos < trail.size(); trailPos++) {
            Particle particle = (Particle) trail.elementAt(trailPos);
            SpriteSheet.draw(g, spec.trailFrames[particle.age], particle.x, particle.y, 0, 3);
        }

        int bodyIndex = GameCanvas2.tick % spec.bodyFrames.length;
        SpriteSheet.draw(g, spec.bodyFrames[bodyIndex][rotationFrame], posX, posY, rotationOffset, 3);
        for(trailPos = 0; trailPos < trail.size(); trailPos++) {
            Particle particle = (Particle) trail.elementAt(trailPos);
            SpriteSheet.draw(g, spec.frames[particle.age], particle.x, particle.y, 0, 3);
        }

        SpriteSheet.draw(g, spec.overlayFrames[bodyIndex][rotationFrame], posX, posY, rotationOffset, 3);
        for(trailPos = 0; trailPos < trail.size(); trailPos++) {
            Particle particle = (Particle) trail.elementAt(trailPos);
            if(FixedMath.abs(MathUtil.random.nextInt(100)) < spec.sparkChance) {
                SpriteSheet.draw(g, GameCanvas2.tick % 2 == 0 ? (spec.sparkA[particle.age]) : (spec.sparkB[particle.age]), particle.x, particle.y, 0, 3);
            }
        }

        g.setColor(16711680);
    }
    public static boolean isEnabled() {
        return Settings.enabled;
    }
}
