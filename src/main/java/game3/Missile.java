package game3;

import game3.main.Game;

public class Missile {

	private Creature world;
	private MissileSpec spec;
	private World darts;
	public Weapon owner;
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

	public Missile(Creature world, int tag, Weapon owner, int x, int y) {
		darts = new World("vDARTS");
		running = true;
		this.owner = owner;
		this.world = world;
		spec = GameContext.specs[tag];
		speed = spec.speed;
		posX = x;
		posY = y;

		Target target = world.target == null ? world.fallback : world.target;
		heading = Util.angle(target.getX() - x, target.getY() - y);
		dx = (speed * Util.cos(heading)) >> 10;
		dy = (speed * Util.sin(heading)) >> 10;
	}

	public void update() {
		if (!running)
			return;
		if (world.target == null && world.fallback == null) {
			detonate();
			return;
		}

		Target target = world.target == null ? world.fallback : world.target;

		int guide;

		for (int step = 0; step < spec.steps; step++) {
			if (spec.trailFrames.length > 0)
				darts.addElement(new Puff(posX, posY));

			guide = (world.x > target.getX()) ? 10 : -10;
			relX = (target.getX() + guide) - posX;
			relY = (target.getY() - target.getHeight() / 2) - posY;
			age++;

			if (Util.abs(relX) < 20 && Util.abs(relY) < 20) {
				if (world.fallback != null && world.fallback.alive)
					world.fallback.applyHit(world.fallback.spriteX, 0, world.fallback.spriteW, world.fallback.spriteY);
				detonate();
				return;
			}

			int heading2 = Util.angle(relX, relY);
			if (Math.abs(heading2 - heading) < 90 || relX * relX + relY * relY > 64 * 64) {
				if (Math.abs(heading2 - heading) < 15)
					heading = heading2;
				else if ((heading2 - heading) >= 0 && (heading2 - heading) < 180 || heading2 - heading < -180)
					heading = Util.normalize(heading + 15);
				else
					heading = Util.normalize(heading - 15);
			}

			if (speed < 8 * 1024)
				speed += 1024;

			// velocity is fixed point with 10 fractional bits
			dx = (speed * Util.cos(heading)) >> 10;
			dy = (speed * Util.sin(heading)) >> 10;

			fracX += dx;
			int velX = (fracX) >> 10;
			posX += velX;
			fracX = fracX & 0x03FF;

			fracY += dy;
			int velY = (fracY) >> 10;
			posY += velY;
			fracY = fracY & 0x03FF;
		}

		for (int i = 0; i < darts.size(); i++) {
			Puff p = (Puff) (darts.elementAt(i));
			p.frame++;
			if (p.frame >= spec.trailFrames.length)
				darts.removeElementAt(i--);
		}
	}

	private void detonate() {
		if (!world.arrived && posX >= GameContext.leftEdge && posX <= GameContext.leftEdge + Game.screenWidth)
			Respawn.trigger();

		world.release();
		if (world.arrived) {
			world.arrived = false;
			if (world.flag && world.alive && world.kind != 14 && world.kind != 5)
				world.flag = false;
			GameContext.instance().onHit(posX, posY);
		}
		world.pendingTarget = null;
		world.pendingFlag = false;
		world.pendingA = null;
		world.pendingB = null;
	}

	public void draw(Graphics2 g) {
		if (!running)
			return;
		int table = MathUtil.angleIndex(360 - heading);
		byte side = MathUtil.sideTable[table];
		int cos = MathUtil.cosTable[table];

		for (int i = darts.size() / 2; i < darts.size(); i++) {
			Puff p = (Puff) darts.elementAt(i);
			Draw.drawImage(g, spec.trailImages[p.frame], p.offsetX, p.offsetY, 0, 0x03);
		}
		int i = Game.frame % spec.bodyFrames.length;
		Draw.drawImage(g, spec.bodyFrames[i][side], posX, posY, cos, 0x03);

		for (int j = 0; j < darts.size(); j++) {
			Puff p = (Puff) (darts.elementAt(j));
			Draw.drawImage(g, spec.trailFrames[p.frame], p.offsetX, p.offsetY, 0, 0x03);
		}
		Draw.drawImage(g, spec.shadowFrames[i][side], posX, posY, cos, 0x03);
		for (i = 0; i < darts.size(); i++) {
			Puff p = (Puff) (darts.elementAt(i));
			if (Util.abs(MathUtil.random.nextInt(100)) < spec.hitChance)
				Draw.drawImage(
						g,
						Game.frame % 2 == 0 ? (int) spec.hitImagesA[p.frame] : (int) spec.hitImagesB[p.frame],
						p.offsetX, p.offsetY, 0, 0x3);
		}
		g.setColor(0xff0000);
	}
}
