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

    public HomingMissile(Character character, int x, Weapon weapon, int y, int index)
    {
        offsetX = 0;
        offsetY = 0;
        active = true;
        shots = new Armor("vDARTS");
        this.weapon = weapon;
        owner = character;
        data = GameState2.levels[x];
        speed = data.startSpeed;
        posX = y;
        posY = index;
        Targetable targetable = character.target == null ? character.backupTarget : character.target;
        heading = Trig.angleTo(targetable.getCenterX() - y, targetable.getCenterY() - index);
        HomingMissile homingmissile = this;
        homingmissile.deltaX = homingmissile.speed * Trig.cos(heading) >> 10;
        homingmissile.deltaY = homingmissile.speed * Trig.sin(heading) >> 10;
    }

    public final void update()
    {
        if(!active)
        {
            return;
        }

        if(owner.target == null && owner.backupTarget == null)
        {
            explode();
            return;
        }

        Targetable targetable = owner.target == null ? owner.backupTarget : owner.target;

        for(int i = 0; i < data.frameCount; i++)
        {
            if(data.durations.length > 0)
            {
                shots.addElement(new Shot(posX, posY));
            }

            Character character;
            int j = (character = owner).x > targetable.getCenterX() ? 10 : -10;
            offsetX = (targetable.getCenterX() + j) - posX;
            offsetY = (targetable.getCenterY() - targetable.getHeight() / 2) - posY;
            age++;

            if(Trig.abs(offsetX) < 20 && Trig.abs(offsetY) < 20)
            {
                if(owner.backupTarget != null && owner.backupTarget.active)
                {
                    owner.backupTarget.setBounds(owner.backupTarget.boundX, 0, owner.backupTarget.boundWidth, owner.backupTarget.boundHeight);
                }

                explode();
                return;
            }

            int k = Trig.angleTo(offsetX, offsetY);

            // Turn towards the target by at most 15 degrees per step
            if(Math.abs(k - heading) < 90 || offsetX * offsetX + offsetY * offsetY > 4096)
            {
                if(Math.abs(k - heading) < 15)
                {
                    heading = k;
                }
                else
                if(k - heading >= 0 && k - heading < 180 || k - heading < -180)
                {
                    heading = Trig.wrap(heading + 15);
                }
                else
                {
                    heading = Trig.wrap(heading - 15);
                }
            }

            if(speed < 8192)
            {
                speed += 1024;
            }

            deltaX = speed * Trig.cos(heading) >> 10;
            deltaY = speed * Trig.sin(heading) >> 10;
            fracX += deltaX;
            posX += fracX >> 10;
            fracX &= 0x3ff;
            fracY += deltaY;
            posY += fracY >> 10;
            fracY &= 0x3ff;
        }

        for(int l = 0; l < shots.size(); l++)
        {
            Shot shot = (Shot)shots.elementAt(l);
            Shot shot1 = shot;
            shot.frame++;

            if(shot1.frame >= data.durations.length)
            {
                shots.removeElementAt(l--);
            }
        }

    }

    private void explode()
    {
        if(!owner.capturing && posX >= GameState2.leftEdge && posX <= GameState2.leftEdge + Game.mapWidth)
        {
            Respawn.respawn();
        }

        owner.release();

        if(owner.capturing)
        {
            owner.capturing = false;

            if(owner.boosted && owner.active && owner.type != 14 && owner.type != 5)
            {
                owner.boosted = false;
            }

            GameState2.getCurrent().spawnAt(posX, posY);
        }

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

        int i = MathUtil.toIndex(360 - heading);
        byte byte0 = MathUtil.flipTable[i];
        int j = MathUtil.angleTable[i];

        for(int l = shots.size() / 2; l < shots.size(); l++)
        {
            Shot shot = (Shot)shots.elementAt(l);
            Painter.paint(canvas, data.offsets[shot.frame], shot.x, shot.y, 0, 3);
        }

        int i1 = Game.ticks % data.altFrames.length;
        Painter.paint(canvas, data.altFrames[i1][byte0], posX, posY, j, 3);

        for(int i2 = 0; i2 < shots.size(); i2++)
        {
            Shot shot = (Shot)shots.elementAt(i2);
            Painter.paint(canvas, data.durations[shot.frame], shot.x, shot.y, 0, 3);
        }

        Painter.paint(canvas, data.frames[i1][byte0], posX, posY, j, 3);

        for(int j2 = 0; j2 < shots.size(); j2++)
        {
            Shot shot = (Shot)shots.elementAt(j2);
            if(Trig.abs(MathUtil.random.nextInt(100)) < data.chance)
            {
                Painter.paint(canvas, Game.ticks % 2 == 0 ? (int)data.lowFrames[shot.frame] : (int)data.highFrames[shot.frame], shot.x, shot.y, 0, 3);
            }
        }

        canvas.setColor(0xff0000);
    }
}
