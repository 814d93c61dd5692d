package game.core;

public final class ObjectAccess {
	public static boolean isActive(Terrain terrain) {
		return terrain.active;
	}

	public static byte getType(Terrain terrain) {
		return terrain.unit.kind;
	}

	public static String getName(Terrain terrain) {
		return terrain.unit.title;
	}

	public static int getCost(Terrain terrain) {
		return terrain.unit.price;
	}

	public static int getRange(Terrain terrain) {
		return terrain.unit.count;
	}

	public static int getFrame(Terrain terrain) {
		return terrain.frame;
	}

	public static int getPower(Terrain terrain) {
		return terrain.power;
	}

	public static void activate(Terrain terrain) {
		terrain.active = true;
		terrain.activatedAt = System.currentTimeMillis();
	}

	public static long getActivatedTime(Terrain terrain) {
		return terrain.activatedAt;
	}
}
