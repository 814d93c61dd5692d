/*
 * A homing projectile fired by a Creature at its target, or at its fallback when target is null.
 * The constructor aims it and sets a fixed-point velocity. Each update runs spec.steps sub-steps:
 * it drops a trail puff, steers at most 15 degrees, speeds up and moves, then calls detonate once
 * within 20 pixels of the aim point. detonate resets the creator's pending state, and draw layers
 * trail, body, shadow and random hit images from spec.
 */
package game3;

import game3.main.Game;

public class Missile {

	private Creature creator;
	private MissileSpec spec;
	private World trail;
	public Weapon listener;
	private int heading;
	private int dx;
	private int dy;
	private int speed;
	private int posX;
	private int posY;
	private int age;
	private int relX = 0, relY = 0;
	private int fracX = 0, fracY = 0;
	private boolean done;

	private boolean running;

	public Missile() {
	}

	public static boolean isEnabled() {
		return Options.enabled;
	}

	public Missile(Creature creator, int specIndex, Weapon listener, int x, int y) {
		trail = new World("vDARTS");
		running = true;
		this.listener = listener;
		this.creator = creator;
		spec = GameContext.specs[specIndex];
		speed = spec.speed;
		posX = x;
		posY = y;

		Target target = creator.target == null ? creator.fallback : creator.target;
		heading = Util.angle(target.getX() - x, target.getY() - y);
		dx = (speed * Util.cos(heading)) >> 10;
		dy = (speed * Util.sin(heading)) >> 10;
	}

	public void update() {
		if (!running)
			return;
		if (creator.target == null && creator.fallback == null) {
			detonate();
			return;
		}

		Target target = creator.target == null ? creator.fallback : creator.target;

		int xOffset;

		for (int step = 0; step < spec.steps; step++) {
			if (spec.trailFrames.length > 0)
				trail.addElement(new Puff(posX, posY));

			// Aim 10 pixels to the target's side facing the creator, at half the target's height
			// above its y.
			xOffset = (creator.x > target.getX()) ? 10 : -10;
			relX = (target.getX() + xOffset) - posX;
			relY = (target.getY() - target.getHeight() / 2) - posY;
			age++;

			// A hit needs under 20 pixels on both axes; a live fallback takes the hit before
			// detonating.
			if (Util.abs(relX) < 20 && Util.abs(relY) < 20) {
				if (creator.fallback != null && creator.fallback.alive)
					creator.fallback.applyHit(creator.fallback.spriteX, 0, creator.fallback.spriteW, creator.fallback.spriteY);
				detonate();
				return;
			}

			int targetAngle = Util.angle(relX, relY);
			// Steering happens only when the aim point lies within 90 degrees of the heading or
			// more than 64 pixels away; e.g. heading 10 and target angle 40 give a diff of 30, so
			// heading turns to 25.
			if (Math.abs(targetAngle - heading) < 90 || relX * relX + relY * relY > 64 * 64) {
				if (Math.abs(targetAngle - heading) < 15)
					heading = targetAngle;
				else if ((targetAngle - heading) >= 0 && (targetAngle - heading) < 180 || targetAngle - heading < -180)
					heading = Util.normalize(heading + 15);
				else
					heading = Util.normalize(heading - 15);
			}

			// Speed grows by 1024 per sub-step while below 8*1024.
			if (speed < 8 * 1024)
				speed += 1024;

			// velocity is fixed point with 10 fractional bits
			dx = (speed * Util.cos(heading)) >> 10;
			dy = (speed * Util.sin(heading)) >> 10;

			fracX += dx;
			// Whole pixels go to the position and the low 10 bits stay as remainder; e.g. fracX
			// 1536 adds 1 pixel and keeps 512.
			posX += fracX >> 10;
			fracX = fracX & 0x03FF;

			fracY += dy;
			posY += fracY >> 10;
			fracY = fracY & 0x03FF;
		}

		for (int i = 0; i < trail.size(); i++) {
			Puff p = (Puff) (trail.elementAt(i));
			p.frame++;
			// Puffs age one frame per update and are dropped past the last trail frame; i-- keeps
			// the next element from being skipped.
			if (p.frame >= spec.trailFrames.length)
				trail.removeElementAt(i--);
		}
	}

	private void detonate() {
		// The respawn trigger fires only if the creator has not arrived and the missile lies in
		// the visible span starting at leftEdge.
		if (!creator.arrived && posX >= GameContext.leftEdge && posX <= GameContext.leftEdge + Game.screenWidth)
			Respawn.trigger();

		creator.release();
		if (creator.arrived) {
			creator.arrived = false;
			if (creator.flag && creator.alive && creator.kind != 14 && creator.kind != 5)
				creator.flag = false;
			GameContext.instance().onHit(posX, posY);
		}
		creator.pendingTarget = null;
		creator.pendingFlag = false;
		creator.pendingA = null;
		creator.pendingB = null;
	}

	public void draw(Graphics2 g) {
		if (!running)
			return;
		int dirIndex = MathUtil.angleIndex(360 - heading);
		byte side = MathUtil.sideTable[dirIndex];
		int rotation = MathUtil.cosTable[dirIndex];

		for (int i = trail.size() / 2; i < trail.size(); i++) {
			Puff p = (Puff) trail.elementAt(i);
			Draw.drawImage(g, spec.trailImages[p.frame], p.offsetX, p.offsetY, 0, 0x03);
		}
		int i = Game.frame % spec.bodyFrames.length;
		Draw.drawImage(g, spec.bodyFrames[i][side], posX, posY, rotation, 0x03);

		for (int j = 0; j < trail.size(); j++) {
			Puff p = (Puff) (trail.elementAt(j));
			Draw.drawImage(g, spec.trailFrames[p.frame], p.offsetX, p.offsetY, 0, 0x03);
		}
		Draw.drawImage(g, spec.shadowFrames[i][side], posX, posY, rotation, 0x03);
		for (i = 0; i < trail.size(); i++) {
			Puff p = (Puff) (trail.elementAt(i));
			if (Util.abs(MathUtil.random.nextInt(100)) < spec.hitChance)
				Draw.drawImage(
						g,
						Game.frame % 2 == 0 ? (int) spec.hitImagesA[p.frame] : (int) spec.hitImagesB[p.frame],
						p.offsetX, p.offsetY, 0, 0x3);
		}
		g.setColor(0xff0000);
	}
}
