/*
 * A projectile that steers toward its owner's target, or toward the owner's hero when no target is
 * set, moving in 10-bit fixed-point steps and leaving a trail of particles. update runs
 * unitType.stepCount movement steps per call. It ends the missile through finish when the missile
 * comes within 20 px on both axes or when there is nothing left to chase, then ages the trail.
 * render draws the trail layers around the missile sprite, rotated by angle. finish clears the
 * owner's homingMissile and lock fields, and may also resume the camera and send the final
 * position.
 */
package game.core3;

import game.main3.GameCanvas2;

public class HomingMissile
{
	public void update ()
	{
		if (!this.active)
		{
			return;
		}
		// With neither a target nor a hero there is nothing to chase, so the missile ends at once.
		if ((this.owner.target == null) && (this.owner.hero == null))
		{
			finish ();
			return;
		}
		final Targetable trackedTarget;
		if (this.owner.target == null)
		{
			trackedTarget = this.owner.hero;
		}
		else
		{
			trackedTarget = this.owner.target;
		}
		for (int i = 0; i < this.unitType.stepCount; ++i)
		{
			// Trail particles are recorded only when the sprite data has trail frames.
			if (this.unitType.speedTable.length > 0)
			{
				this.trail.addElement (new Particle (this.posX, this.posY));
			}
			// The aim point is 10 px to the owner's side of the target (+10 when the owner's x is
			// right of the target, else -10) and vertically at the target's middle, y - height /
			// 2.
			this.dx = trackedTarget.getX ()
					+ ((this.owner.x > trackedTarget.getX ()) ? 10 : -10)
					- this.posX;
			this.dy = trackedTarget.getY () - trackedTarget.getHeight () / 2
					- this.posY;
			++this.steps;
			// A hit needs both offsets under 20; dx = 15, dy = -19 hits, while dx = 20 does not.
			if ((Util.abs (this.dx) < 20) && (Util.abs (this.dy) < 20))
			{
				// On a hit, a live hero's bounds are reset to homeX, y 0, homeWidth and
				// homeHeight.
				if ((this.owner.hero != null) && (this.owner.hero.alive))
				{
					this.owner.hero
							.setBounds (this.owner.hero.homeX,
									0, this.owner.hero.homeWidth,
									this.owner.hero.homeHeight);
				}
				finish ();
				return;
			}
			final int targetAngle = Util.angle (this.dx, this.dy);
			// The missile turns only when the target lies within 90 degrees of its heading or is
			// farther than 64 px away (4096 = 64 squared); a close target behind it is passed
			// without turning.
			if ((Math.abs (targetAngle - this.angle) < 90)
					|| (this.dx * this.dx + this.dy * this.dy > 4096))
			{
				// Each step turns at most 15 degrees, snapping when within 15. A difference of 0
				// to 179, or below -180, turns +15 the short way round; for example angle 350 and
				// target 10 give -340, so the new angle is normalize(365).
				if (Math.abs (targetAngle - this.angle) < 15)
				{
					this.angle = targetAngle;
				}
				else if (((targetAngle - this.angle >= 0)
						&& (targetAngle - this.angle < 180))
						|| (targetAngle - this.angle < -180))
				{
					this.angle = Util.normalize (this.angle + 15);
				}
				else
				{
					this.angle = Util.normalize (this.angle - 15);
				}
			}
			// Speed starts at unitType.delay and rises by 1024 per step until it reaches 8192 or
			// more.
			if (this.speed < 8192)
			{
				this.speed += 1024;
			}
			this.velX = this.speed * Util.cos (this.angle) >> 10;
			this.velY = this.speed * Util.sin (this.angle) >> 10;
			// Position carries sub-pixel fractions in the low 10 bits; for example fracX 900 +
			// velX 300 = 1200 moves posX by 1 and leaves fracX at 176.
			this.fracX += this.velX;
			this.posX += this.fracX >> 10;
			this.fracX &= 0x3FF;
			this.fracY += this.velY;
			this.posY += this.fracY >> 10;
			this.fracY &= 0x3FF;
		}
		// Each update ages every particle by one frame and drops it once its frame reaches the
		// speedTable length; j-- re-checks the element that shifted into the freed slot.
		for (int j = 0; j < this.trail.size (); ++j)
		{
			final Particle p = (Particle) this.trail.elementAt (j);
			++p.frame;
			if (p.frame >= this.unitType.speedTable.length)
			{
				this.trail.removeElementAt (j--);
			}
		}
	}

	private void finish ()
	{
		// The camera resumes following only when the owner is not awaiting respawn and the
		// missile's x lies within viewLeft..viewLeft + screenWidth.
		if (!this.owner.awaitingRespawn
				&& (this.posX >= GameState4.viewLeft)
				&& (this.posX <= GameState4.viewLeft + GameCanvas2.screenWidth))
		{
			Camera.follow ();
		}
		// release runs before the respawn branch, which then clears awaitingRespawn.
		this.owner.release ();
		if (this.owner.awaitingRespawn)
		{
			this.owner.awaitingRespawn = false;
			if ((this.owner.inTransition) && (this.owner.alive)
					&& (this.owner.stage != 14) && (this.owner.stage != 5))
			{
				this.owner.inTransition = false;
			}
			// Only when awaitingRespawn was set is the missile's final position sent through
			// GameState4.
			GameState4.getInstance ().sendPosition (this.posX, this.posY);
		}
		this.owner.homingMissile = null;
		this.owner.hasLock = false;
		this.owner.lockTarget = null;
		this.owner.lockItem = null;
	}

	public void render (Painter g)
	{
		if (!this.active)
		{
			return;
		}
		// The angle is mirrored to 360 - angle to look up the sprite frame and rotation in
		// TrigTable.
		final int index = TrigTable.index (360 - this.angle);
		final byte frameIdx = TrigTable.frames[index];
		final int rot = TrigTable.angles[index];
		// Draw order sets the layering: the second half of the trail with angleTable, sprite layer
		// B, the whole trail with speedTable, sprite layer A, then random sparkles, with later
		// draws covering earlier ones.
		for (int j = this.trail.size () / 2; j < this.trail.size (); ++j)
		{
			final Particle p = (Particle) this.trail.elementAt (j);
			Drawer.draw (g, this.unitType.angleTable[p.frame], p.offsetX,
					p.offsetY, 0, 0x2 | 0x1);
		}
		final int animFrame = GameCanvas2.frame
				% this.unitType.frameTableB.length;
		Drawer.draw (g, this.unitType.frameTableB[animFrame][frameIdx], this.posX,
				this.posY, rot, 0x2 | 0x1);
		for (int i = 0; i < this.trail.size (); ++i)
		{
			final Particle p = (Particle) this.trail.elementAt (i);
			Drawer.draw (g, this.unitType.speedTable[p.frame], p.offsetX,
					p.offsetY, 0, 0x2 | 0x1);
		}
		Drawer.draw (g, this.unitType.frameTableA[animFrame][frameIdx], this.posX,
				this.posY, rot, 0x2 | 0x1);
		for (int k = 0; k < this.trail.size (); ++k)
		{
			final Particle p = (Particle) this.trail.elementAt (k);
			// Each particle sparkles with a chance of about unitType.count in 100, alternating
			// between the two tables on even and odd frames.
			if (Util.abs (TrigTable.random.nextInt (100)) < this.unitType.count)
			{
				Drawer
						.draw (
								g,
								((GameCanvas2.frame % 2 == 0) ? (int) this.unitType.altTableA[p.frame]
										: (int) this.unitType.altTableB[p.frame]),
								p.offsetX, p.offsetY, 0, 0x2 | 0x1);
			}
		}
		g.setColor (16711680);
	}

	private GameState2 owner;

	private SpriteData unitType;

	private TrailList trail;

	private int posX;

	private int posY;

	private int angle;

	private int velX;

	private int velY;

	private int speed;

	private int steps;

	private int dx;

	private int dy;

	private int fracX;

	private int fracY;

	private boolean lockedOn;

	private boolean active;

	public Enemy target;

	public static boolean isEnabled ()
	{
		return Audio.enabled;
	}

	public HomingMissile ()
	{
	}

	public HomingMissile (GameState2 state, int unitTypeIdx, Enemy targetRef,
			int startX, int startY)
	{
		this.trail = new TrailList ("vDARTS");
		this.dx = 0;
		this.dy = 0;
		this.active = true;
		this.target = targetRef;
		this.owner = state;
		this.unitType = GameState4.unitTypes[unitTypeIdx];
		this.speed = this.unitType.delay;
		this.posX = startX;
		this.posY = startY;
		// The initial heading points straight at the target or hero, chosen as in update but
		// without the side offset or the height adjustment.
		Targetable targetPos = state.target == null ? state.hero : state.target;
		int direction = Util
				.angle (targetPos.getX () - startX, targetPos.getY () - startY);
		this.angle = direction;
		this.velX = this.speed * Util.cos (direction) >> 10;
		this.velY = this.speed * Util.sin (direction) >> 10;
	}
}
