/*
 * Holds a position with a level, and gives static readers over Listener2 entries. Besides plain
 * field reads, it computes an entry's straight-line distance to the current creature and decides
 * hostility from the entry's tag index.
 */
package game3;

public class Coord {
	public int posX;
	public int posY;
	public int level;

	public Coord() {
	}

	public static int getHeading(Listener2 entry) {
		return entry.heading;
	}

	/**
	 * Euclidean distance to Creature.current(), truncated by the int cast: dx 3, dy 4 gives 5; dx
	 * 1, dy 1 gives 1.
	 */
	public static int distanceToPlayer(Listener2 entry) {
		return (int) Math.sqrt((Creature.current().x - entry.x)
				* (Creature.current().x - entry.x) + (Creature.current().y - entry.y)
				* (Creature.current().y - entry.y));
	}

	public static int getX(Listener2 entry) {
		return entry.x;
	}

	public static int getY(Listener2 entry) {
		return entry.y;
	}

	public static int getType(Listener2 entry) {
		return entry.type;
	}

	/**
	 * True for a fixed set of tag indexes; with Config.hardMode on, four more indexes also count.
	 */
	public static boolean isHostile(Listener2 entry) {
		if (entry.tag.index == 225
				|| entry.tag.index == 353
				|| entry.tag.index == 354
				|| entry.tag.index == 355
				|| entry.tag.index == 356
				|| entry.tag.index == 357
				|| entry.tag.index == 358
				|| entry.tag.index == 359
				|| entry.tag.index == 360
				|| entry.tag.index == 362
				|| (Config.hardMode && (entry.tag.index == 76
						|| entry.tag.index == 188
						|| entry.tag.index == 189
						|| entry.tag.index == 190))) {
			return true;
		} else {
			return false;
		}
	}

	public Coord(int posX, int posY, int level) {
		this.posX = posX;
		this.posY = posY;
		this.level = level;
	}

	/**
	 * Leaves level at zero.
	 */
	public Coord(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
	}

}
