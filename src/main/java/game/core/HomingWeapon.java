/*
 * Moves a homing projectile toward its owner's target, leaves a short trail of particles behind
 * it, and ends on contact or when no target is left. The constructor aims at the owner's primary
 * target, or at the secondary one when the primary is null. Each update call runs spriteDef.steps
 * sub-steps; each sub-step turns the heading by at most 15, speeds up and moves in fixed point
 * with 10 fractional bits. detonate writes the result back into the owner's fields and clears
 * owner.dart. paint draws the trail, the body and random sparks from the frame tables in
 * spriteDef.
 */
package game.core;

import game.main.GameCanvas2;

public class HomingWeapon {

    private GameState2 owner;
    private MapData spriteDef;
    private World particles;

    /**
     * Angle as returned by Geometry.angleOf; it changes only by 15-unit turns or by snapping onto
     * the target angle.
     */
    private int heading;
    private int dx;
    private int dy;
    private int speed;
    private int x;
    private int y;
    private int age;
    /**
     * Vector from the weapon to its aim point, recomputed on every sub-step.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Sub-pixel accumulators: velocity is added here, the whole units (value >> 10) move x or y,
     * and only the low 10 bits carry over.
     */
    private int fracX;
    private int fracY;
    private boolean exploded;
    public Weapon skill;
    private boolean active;

    public HomingWeapon()
    {
    }

    public static boolean isEnabled()
    {
        return GameOptions.enabled;
    }

    /**
     * Requires owner to have a primary or a secondary target. The first velocity is the sprite's
     * base speed along the angle to that target's origin.
     */
    public HomingWeapon(GameState2 owner, int kind, Weapon skill, int startX, int startY)
    {
        particles =  new World("vDARTS");
        offsetX = 0;
        offsetY = 0;
        active = true;
        this.skill = skill;
        this.owner = owner;
        spriteDef = GameConfig.darts[kind];
        speed = spriteDef.speed;

        x = startX;
        y = startY;
        Target target = owner.primaryTarget == null ? owner.secondaryTarget : owner.primaryTarget;

        int angle = Geometry.angleOf( target.getX() - x, target.getY() - y );
        heading = angle;
        dx = (speed * Geometry.cos( angle )) >> 10;
        dy = (speed * Geometry.sin( angle )) >> 10;
    }

    public void update()
    {
        if( !active )
            return;

        // With both targets gone there is nothing to chase, so the weapon detonates where it is.
        if( owner.primaryTarget == null &&  owner.secondaryTarget == null  ) {
            detonate();
            return;
        }
        Target target = owner.primaryTarget == null ? owner.secondaryTarget : owner.primaryTarget;

        // Each sub-step drops a particle, re-aims, tests for a hit and then moves, so the hit test
        // runs between small moves.
        for (int j = 0; j < spriteDef.steps; j++) {
            if( spriteDef.ids.length > 0 ) {
                particles.addElement( new Particle2 (x, y));
            }

            // The aim point sits 10 pixels to the side of the target that faces the owner's x, and
            // half the target's height above its y.
            int sideOffset = owner.x > target.getX() ? 10 : -10;

            offsetX = (target.getX() + sideOffset) - x;
            offsetY = (target.getY() - target.getHeight() / 2) - y;
            age++;
            int distance = offsetX * offsetX + offsetY * offsetY;

            // A hit is a 39 by 39 box around the aim point: both offsets must be strictly under 20
            // in magnitude.
            if (Geometry.abs( offsetX ) < 20 && Geometry.abs( offsetY ) < 20) {
                // Before detonating, a locked secondary target gets its hit area set again, with y
                // 0 and its current x, width and height.
                if(  owner.secondaryTarget != null && owner.secondaryTarget.locked ) {
                     owner.secondaryTarget.setHit( owner.secondaryTarget.hitX, 0,  owner.secondaryTarget.hitWidth,  owner.secondaryTarget.hitHeight);
                }

                detonate();
                return;
            }

            // The weapon turns only when the target lies within 90 of the heading or the squared
            // distance exceeds 4096, that is, more than 64 pixels. A close target behind keeps the
            // current heading.
            int targetAngle = Geometry.angleOf( offsetX, offsetY );
            // steer toward the target when roughly ahead or still far away
            if (
                    ( Math.abs(targetAngle - heading )  < 90) || (distance  > 4096) ) {


                int delta = targetAngle - heading;
                // Within 15 of the target angle the heading snaps onto it; otherwise it turns 15
                // the short way round. Example: heading 350 and target 10 give delta -340, which
                // is below -180, so heading becomes normalize(365).
                if ( Math.abs(delta) < 15 ) {
                    heading = targetAngle;
                } else if( (delta >= 0 && delta < 180) || delta < -180) {
                    heading = Geometry.normalize(heading + 15);
                } else {
                    heading = Geometry.normalize(heading - 15);
                }
            }

            // Speed grows by 1024 per sub-step while it is below 8192, so it can end anywhere
            // under 9216.
            if (speed < 8192) {
                speed += 1024;
            }

            dx = (speed * Geometry.cos( heading )) >> 10;
            dy = (speed * Geometry.sin( heading )) >> 10;
            // Example: fracX 300 plus dx 1500 is 1800, so x moves 1 and 776 carries over to the
            // next sub-step.
            fracX += dx;
            x += fracX >> 10;
            fracX &= 0x3ff;
            fracY += dy;
            y += fracY >> 10;
            fracY &= 0x3ff;
        }
        // Each particle ages one frame per update and is removed once its frame reaches the length
        // of ids. The k-- stops the element after a removal from being skipped.
        for (int k = 0; k < particles.size(); k++) {
            Particle2 particle = (Particle2) particles.elementAt(k);
            particle.frame++;
            if (particle.frame >= spriteDef.ids.length) {
                particles.removeElementAt(k--);
            }
        }
    }
    /**
     * Respawn.trigger runs only when no attack is pending and x lies between GameConfig.offsetX
     * and offsetX plus the screen width. A pending attack is consumed here and onDartHit gets the
     * impact point. The owner's dart, selection and pending links are then nulled.
     */
    private void detonate()
    {
        if( !owner.attackPending && this.x >= GameConfig.offsetX && this.x <= (GameConfig.offsetX + GameCanvas2.width) ) {
            Respawn.trigger();
        }
         owner.clearInput();
        if( owner.attackPending )
        {
            owner.attackPending = false;
            // levelActive is cleared only when the owner is visible and its state is neither 14
            // nor 5.
            if( owner.levelActive && owner.visible && ( !(owner.state == 14 || owner.state == 5) ))
            {
                owner.levelActive = false;
            }
            GameConfig.current().onDartHit(this.x, this.y);
        }
         owner.dart = null;
         owner.selecting = false;
         owner.pendingObj = null;
         owner.pendingTarget = null;
    }

    public void paint(Painter g) {

        if( !active )
            return;
        // The heading is mirrored as 360 - heading before lookup. The index picks both a sprite
        // variant (flip) and a draw transform (rotation).
        int angle = MathUtil.angleIndex( 360 - heading );

        byte flip = MathUtil.sideSteps[ angle ];
        int rotation = MathUtil.transforms[angle ];
        // Layers, back to front: the newer half of the trail's attrs frames, the back tile, every
        // particle's ids frame, the front tile, then sparks.
        for (int i = particles.size() / 2; i < particles.size(); i++) {
            Particle2 particle = (Particle2) particles.elementAt( i );
            Renderer.drawSprite(g, spriteDef.attrs[particle.frame], particle.x, particle.y, 0, 3);
        }
        // One frame index serves both backTiles and tiles, so tiles needs at least as many entries
        // as backTiles.
        int frameNumber = GameCanvas2.frameCount % spriteDef.backTiles.length;
        Renderer.drawSprite(g, spriteDef.backTiles[frameNumber][flip], x, y, rotation, 3);
        for (int i = 0; i < particles.size(); i++) {
            Particle2 particle = (Particle2) particles.elementAt( i );
            Renderer.drawSprite(g, spriteDef.ids[particle.frame], particle.x, particle.y, 0, 3);
        }
        Renderer.drawSprite(g, spriteDef.tiles[frameNumber][flip], x, y, rotation, 3);

        for (int i = 0; i < particles.size(); i++) {
            Particle2 particle = (Particle2) particles.elementAt( i );
            // Each particle draws a spark with a chance of sparkChance in 100 per paint. It uses
            // heights frames on even canvas frames and flagsArray frames on odd ones.
            if(  Geometry.abs(MathUtil.random.nextInt( 100 )) < spriteDef.sparkChance ) {
                Renderer.drawSprite(g, GameCanvas2.frameCount % 2 == 0 ? spriteDef.heights[particle.frame] : spriteDef.flagsArray[particle.frame], particle.x, particle.y, 0, 3 );
            }
        }

        g.setColor( 0xff0000 );
    }

}
