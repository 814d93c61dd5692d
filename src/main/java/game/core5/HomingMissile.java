/*
 * A homing projectile that steers toward its owner's target in fixed-point steps, leaving a trail
 * of shots that age through the level data's animation arrays. The constructor aims it straight at
 * the target; each update() runs data.frameCount movement sub-steps, turning at most 15 degrees
 * and accelerating per sub-step, then ages the trail. When it comes within 20 pixels of the aim
 * point, or the owner has no target left, explode() resets the owner's seek fields. render() draws
 * trail layers and the body with a sprite frame and transform picked from the heading.
 */
package game.core5;

import game.core.main2.Game;

public final class HomingMissile
{
    private Character owner;
    private LevelData data;
    private Armor shots;
    private int heading;
    private int deltaX;
    private int deltaY;
    private int speed;
    private int posX;
    private int posY;
    private int age;
    private int offsetX;
    private int offsetY;
    private int fracX;
    private int fracY;
    private boolean finished;
    private boolean active;
    private Weapon weapon;

    public HomingMissile(Character character, int templateIndex, Weapon weapon, int x, int y)
    {
        offsetX = 0;
        offsetY = 0;
        active = true;
        shots = new Armor("vDARTS");
        this.weapon = weapon;
        owner = character;
        // Level data at templateIndex supplies start speed, sub-step count, trail arrays and
        // sprite frames; the owner must have a target or backupTarget here, or the aim below
        // dereferences null.
        data = GameState2.levels[templateIndex];
        speed = data.startSpeed;
        posX = x;
        posY = y;
        Targetable targetable = character.target == null ? character.backupTarget : character.target;
        heading = Trig.angleTo(targetable.getCenterX() - x, targetable.getCenterY() - y);
        // Velocity is speed times the Trig cosine or sine shifted right by 10, giving the
        // 1/1024-pixel units that fracX and fracY accumulate.
        deltaX = speed * Trig.cos(heading) >> 10;
        deltaY = speed * Trig.sin(heading) >> 10;
    }

    public final void update()
    {
        if(!active)
        {
            return;
        }

        // With neither target the missile has nothing to steer at, so it ends at once.
        if(owner.target == null && owner.backupTarget == null)
        {
            explode();
            return;
        }

        // The primary target wins over the backup one when both are set.
        Targetable targetable = owner.target == null ? owner.backupTarget : owner.target;

        for(int step = 0; step < data.frameCount; step++)
        {
            if(data.durations.length > 0)
            {
                // Trail shots are recorded only when the level data has trail frames, one per
                // sub-step at the position before it moves.
                shots.addElement(new Shot(posX, posY));
            }

            // The aim point sits 10 pixels from the target's center toward the owner's side and
            // half the target's height above its center y; owner.x 300 with center x 200 gives aim
            // x 210.
            int side = owner.x > targetable.getCenterX() ? 10 : -10;
            offsetX = (targetable.getCenterX() + side) - posX;
            offsetY = (targetable.getCenterY() - targetable.getHeight() / 2) - posY;
            age++;

            // A hit is a box test, both axis distances under 20, not a distance check.
            if(Trig.abs(offsetX) < 20 && Trig.abs(offsetY) < 20)
            {
                // On a hit, a still active backup target gets the second bounds coordinate set to
                // 0 while the other three are kept.
                if(owner.backupTarget != null && owner.backupTarget.active)
                {
                    owner.backupTarget.setBounds(owner.backupTarget.boundX, 0, owner.backupTarget.boundWidth, owner.backupTarget.boundHeight);
                }

                explode();
                return;
            }

            int angle = Trig.angleTo(offsetX, offsetY);

            // Turn towards the target by at most 15 degrees per step
            if(Math.abs(angle - heading) < 90 || offsetX * offsetX + offsetY * offsetY > 4096)
            {
                // Steering is skipped only when the target is 90 or more degrees off the heading
                // and within 64 pixels (64 squared is 4096). A difference under 15 snaps to the
                // angle; otherwise the sign and the 180 tests pick the turn direction: heading 350
                // and angle 10 give -340, below -180, so the heading turns by +15.
                if(Math.abs(angle - heading) < 15)
                {
                    heading = angle;
                }
                else
                if(angle - heading >= 0 && angle - heading < 180 || angle - heading < -180)
                {
                    heading = Trig.wrap(heading + 15);
                }
                else
                {
                    heading = Trig.wrap(heading - 15);
                }
            }

            // Speed grows by 1024 per sub-step while below 8192, so it can end up to 1023 above
            // it; a start speed of 2048 reaches 8192 after six sub-steps and then stays.
            if(speed < 8192)
            {
                speed += 1024;
            }

            deltaX = speed * Trig.cos(heading) >> 10;
            deltaY = speed * Trig.sin(heading) >> 10;
            fracX += deltaX;
            // Only whole pixels move posX while the low 10 bits stay in fracX as 0..1023: fracX
            // 1500 moves 1 pixel and keeps 476, and -300 moves -1 through the arithmetic shift
            // while the mask leaves 724.
            posX += fracX >> 10;
            fracX &= 0x3ff;
            fracY += deltaY;
            posY += fracY >> 10;
            fracY &= 0x3ff;
        }

        for(int i = 0; i < shots.size(); i++)
        {
            Shot shot = (Shot)shots.elementAt(i);
            shot.frame++;

            if(shot.frame >= data.durations.length)
            {
                // Post-decrementing i makes the loop revisit the element that slid into the
                // removed slot; a shot is dropped once its frame reaches the length of durations.
                shots.removeElementAt(i--);
            }
        }

    }

    private void explode()
    {
        // Respawn only runs for a non-capturing owner while the missile lies within the horizontal
        // span from leftEdge to leftEdge plus mapWidth.
        if(!owner.capturing && posX >= GameState2.leftEdge && posX <= GameState2.leftEdge + Game.mapWidth)
        {
            Respawn.respawn();
        }

        owner.release();

        if(owner.capturing)
        {
            owner.capturing = false;

            // Boost is kept for owners of type 14 or 5 and for inactive owners.
            if(owner.boosted && owner.active && owner.type != 14 && owner.type != 5)
            {
                owner.boosted = false;
            }

            // A capture ends by spawning at the missile's last position.
            GameState2.getCurrent().spawnAt(posX, posY);
        }

        // Every exit path through explode() leaves the owner's four seek fields cleared.
        owner.seekTarget = null;
        owner.seeking = false;
        owner.seekSource = null;
        owner.seekTrail = null;
    }

    public final void render(Canvas2 canvas)
    {
        if(!active)
        {
            return;
        }

        // The heading maps through toIndex to one index shared by flipTable, which picks the
        // sprite frame, and angleTable, which gives the draw transform.
        int direction = MathUtil.toIndex(360 - heading);
        byte frame = MathUtil.flipTable[direction];
        int transform = MathUtil.angleTable[direction];

        // Layers from back to front: offsets sprites for the newer half of the trail, the
        // altFrames body, durations sprites for every shot, the frames body, then random sparkles;
        // later calls overdraw earlier ones.
        for(int i = shots.size() / 2; i < shots.size(); i++)
        {
            Shot shot = (Shot)shots.elementAt(i);
            Painter.paint(canvas, data.offsets[shot.frame], shot.x, shot.y, 0, 3);
        }

        // The tick-based index is taken modulo the length of altFrames and also used to index
        // frames, so frames needs at least as many rows.
        int animFrame = Game.ticks % data.altFrames.length;
        Painter.paint(canvas, data.altFrames[animFrame][frame], posX, posY, transform, 3);

        for(int i = 0; i < shots.size(); i++)
        {
            Shot shot = (Shot)shots.elementAt(i);
            Painter.paint(canvas, data.durations[shot.frame], shot.x, shot.y, 0, 3);
        }

        Painter.paint(canvas, data.frames[animFrame][frame], posX, posY, transform, 3);

        for(int i = 0; i < shots.size(); i++)
        {
            Shot shot = (Shot)shots.elementAt(i);
            // nextInt(100) yields 0..99, so data.chance works as a percentage: with 30 each
            // sparkle shows in about 30% of renders, using lowFrames on even ticks and highFrames
            // on odd ones.
            if(Trig.abs(MathUtil.random.nextInt(100)) < data.chance)
            {
                Painter.paint(canvas, Game.ticks % 2 == 0 ? data.lowFrames[shot.frame] : data.highFrames[shot.frame], shot.x, shot.y, 0, 3);
            }
        }

        canvas.setColor(0xff0000);
    }
}
