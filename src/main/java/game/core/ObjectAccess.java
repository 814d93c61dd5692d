/*
 * Static helpers that read fields of a Terrain or of its template, plus one that marks it active
 * and records the current wall-clock time in milliseconds, which getActivatedTime later returns.
 */
package game.core;

public final class ObjectAccess {
	public static boolean isActive(Terrain skill) {
		return skill.active;
	}

	public static byte getType(Terrain skill) {
		return skill.template.kind;
	}

	public static String getName(Terrain skill) {
		return skill.template.title;
	}

	public static int getCost(Terrain skill) {
		return skill.template.price;
	}

	public static int getRange(Terrain skill) {
		return skill.template.count;
	}

	public static int getFrame(Terrain skill) {
		return skill.frame;
	}

	public static int getPower(Terrain skill) {
		return skill.power;
	}

	public static void activate(Terrain skill) {
		skill.active = true;
		skill.activatedAt = System.currentTimeMillis();
	}

	public static long getActivatedTime(Terrain skill) {
		return skill.activatedAt;
	}
}
