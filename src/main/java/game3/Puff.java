/*
 * Holds a frame and an x/y offset, and gives static readers over Area entries. Most read the
 * entry's own fields, while name and tier come from the entry's info() record. The base position
 * feeds both the distance to Creature.current() and the draw position, which resetPosition
 * overwrites.
 */
package game3;

public class Puff {

	public int frame;

	public int offsetX;

	public int offsetY;

	public Puff() {
	}

	public static int getSize(Area areaEntry) {
		return areaEntry.size;
	}

	public static boolean isVisible(Area areaEntry) {
		return areaEntry.visible;
	}

	public static int getLevel(Area areaEntry) {
		return areaEntry.level;
	}

	/**
	 * Measures from baseX/baseY, not the draw position; the int cast truncates, so dx 6, dy 8
	 * gives 10 and dx 2, dy 2 gives 2.
	 */
	public static int distanceToPlayer(Area areaEntry) {
		return (int) Math.sqrt((Creature.current().x - areaEntry.baseX)
				* (Creature.current().x - areaEntry.baseX)
				+ (Creature.current().y - areaEntry.baseY)
				* (Creature.current().y - areaEntry.baseY));
	}

	/**
	 * Snaps the draw position back onto the base, which getDrawX and getDrawY then report.
	 */
	public static void resetPosition(Area areaEntry) {
		areaEntry.drawX = areaEntry.baseX;
		areaEntry.drawY = areaEntry.baseY;
	}

	public static int getDrawX(Area areaEntry) {
		return areaEntry.drawX;
	}

	public static int getDrawY(Area areaEntry) {
		return areaEntry.drawY;
	}

	public static String getName(Area areaEntry) {
		return areaEntry.info().description;
	}

	public static byte getMode(Area areaEntry) {
		return areaEntry.mode;
	}

	public static int getWidth(Area areaEntry) {
		return areaEntry.width;
	}

	/**
	 * Reads tier from info() rather than the entry, as getName does with description.
	 */
	public static byte getKind(Area areaEntry) {
		return areaEntry.info().tier;
	}

	public static int getHeight(Area areaEntry) {
		return areaEntry.height;
	}

	public Puff(int x, int y) {
		this.offsetX = x;
		this.offsetY = y;
	}

}
