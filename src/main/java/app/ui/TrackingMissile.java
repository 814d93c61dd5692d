/*
 * Homing projectile for an owning Creature: it chases the owner's target, or the hero when no
 * target is set, turning and speeding up each step and leaving a trail of aging Shot points. On
 * coming close it calls explode, which notifies the game and clears the owner's missile
 * references. update and render do nothing while active is false.
 */
package app.ui;

import app.ui.main.Main;

public class TrackingMissile
{

	private World trail;

	private Creature owner;

	private Template template;

	private int speed;

	private int x;

	private int y;

	private int ticks;

	private int relX;

	private int relY;

	private int fracX;

	private int fracY;

	private int angle;
	private boolean active;

	private boolean done;

	private int dx;

	private int dy;

	public Weapon listener;

	public TrackingMissile()
	{
	}

	public static boolean isEnabled()
	{
		return Features.enabled;
	}

	/**
	 * Expects owner.target or owner.hero to be non-null; the first heading points at the target's
	 * raw position, before update adds its aim offsets.
	 */
	public TrackingMissile(Creature owner, int type, Weapon listener, int x, int y)
	{
		trail = new World("vDARTS");
		relX = 0;
		relY = 0;
		active = true;
		this.listener = listener;
		this.owner = owner;
		template = GameContext.templates[type];
		speed = template.baseSpeed;
		this.x = x;
		this.y = y;
		Target target = null;
		if (owner.target == null)
			target = owner.hero;
		else
			target = owner.target;
		angle = Trig.atan2(target.x() - x, target.y() - y);
		dx = speed * Trig.cos(angle) >> 10;
		dy = speed * Trig.sin(angle) >> 10;
	}

	public void update()
	{
		if (active == false)
			return;
		if (owner.target == null && owner.hero == null)
		{
			explode();
			return;
		}
		Target target = null;
		if (owner.target == null)
			target = owner.hero;
		else
			target = owner.target;
		// Runs template.frames steps per update, each aiming 10 px to the side facing the owner
		// and half the target's height above its y; a hit is within 20 px on both axes.
		for (int i = 0; i < template.frames; i++)
		{
			if (template.trailSprites.length > 0)
				trail.addElement(new Shot(x, y));

			int offset = 0;
			if (owner.x > target.x())
				offset = 10;
			else
				offset = -10;

			relX = target.x() + offset - x;
			relY = target.y() - target.height()/2 - y;

			ticks++;
			if (Trig.abs(relX) < 20 && Trig.abs(relY) < 20)
			{
				if (owner.hero != null && owner.hero.visible)
				{
					owner.hero.setBounds(owner.hero.boundX, 0,
							owner.hero.boundW, owner.hero.boundH);
				}
				explode();
				return;
			}
			
			int desired = Trig.atan2(relX, relY);
			// Steering happens only when the target is within 90 degrees of the heading or more
			// than 64 px away; it turns 15 degrees, snapping when closer than 15, and a difference
			// in 0..179 or below -180 turns up, so desired 10 with angle 350 (difference -340)
			// turns up by 15.
			if (Math.abs(desired - angle) < 90 || (relX*relX + relY*relY) > 64*64)
			{
				if (Math.abs(desired - angle) < 15)
					angle = desired;
				else if ((desired - angle) >= 0 && (desired - angle) < 180
						|| (desired - angle) < -180)
				{
					angle = Trig.wrap(angle+15);
					
				}
				else
				{
					angle = Trig.wrap(angle-15);
				}
				
			}
			

			// Speed climbs 1024 per step while it is under 8192.
			if (speed < 8192)
				speed = speed + 1024;
			dx = speed * Trig.cos(angle) >> 10;
			dy = speed * Trig.sin(angle) >> 10;


			// Positions keep 10 fractional bits: fracX collects dx, its whole part moves x, and
			// the low bits carry over; with dx 1536, x moves 1 and then 2 while fracX goes 512 and
			// then 0.
			fracX += dx;
			x += fracX >> 10;
			fracX &= 0x3FF;
			fracY += dy;
			y += fracY >> 10;
			fracY &= 0x3FF;
		}

		for (int i = 0; i < trail.size(); i++)
		{
			Shot shot = (Shot) trail.elementAt(i);

			shot.age++;
			// Each Shot lasts as many updates as there are trail sprites; i-- keeps the index
			// right after a removal.
			if (shot.age >= template.trailSprites.length)
			{
				trail.removeElementAt(i--);
			}

		}


	}

	private void explode()
	{

		// Respawn.run fires only when the owner isn't already respawning and x lies within one
		// screen width to the right of worldLeft.
		if (!owner.respawning
				&& (x >= GameContext.worldLeft)
				&& (x <= (GameContext.worldLeft + Main.screenWidth)))
		{
			Respawn.run();
		}
		owner.release();
		if (owner.respawning)
		{
			owner.respawning = false;
			if (owner.hunting)
			{
				if (owner.visible && owner.level != 14 && owner.level != 5)
				{
					owner.hunting = false;
				}
			}

			GameContext.session().onKill(x, y);
		}
		owner.missile = null;
		owner.spawnFlagSet = false;
		owner.spawnTarget = null;
		owner.spawnOwner = null;
	}

	public void render(Graphics2 g)
	{
		if(!active)
			return;

		int dirIndex = 360 - angle;
		dirIndex = MathUtil.wrapDegrees(dirIndex);

		byte frameOffset = MathUtil.shadeTable[dirIndex];
		int renderAngle = MathUtil.offsetTable[dirIndex];

		// Back trail sprites are drawn only for the newer half of the list, under the body; the
		// front trail and the top layer follow, then random sparks.
		for (int i = trail.size()/2; i < trail.size(); i++)
		{
			Shot shot = (Shot) trail.elementAt(i);

			Draw.drawSprite(g, template.trailBack[shot.age], shot.x, shot.y, 0, 3);
		}
		
		int animFrame = Main.frameCounter % template.bodySprites.length;
		
		Draw.drawSprite(g, template.bodySprites[animFrame][frameOffset], x, y, renderAngle, 3);
		

		for (int i = 0; i < trail.size(); i++)
		{
			Shot shot = (Shot) trail.elementAt(i);

			Draw.drawSprite(g, template.trailSprites[shot.age], shot.x, shot.y, 0, 3);
		}

		Draw.drawSprite(g, template.topSprites[animFrame][frameOffset], x, y, renderAngle, 3);

		for (int i = 0; i < trail.size(); i++)
		{
			Shot shot = (Shot) trail.elementAt(i);
			if (Trig.abs(MathUtil.random.nextInt(100)) < template.sparkChance)
			{
				Draw.drawSprite(g, Main.frameCounter % 2 == 0
						? template.sparkA[shot.age] : template.sparkB[shot.age],
						shot.x, shot.y, 0, 3);
			}
		}
		g.setColor(0xFF0000);


	}

}
