/*
 * Holds a short type id; static helpers read an Entity2's item type id, timer and phase.
 */
package game.core5;

public class ItemRef {
	public short typeId;
	private Constants2 target;

	public ItemRef() {
	}

	public static int getTypeId(Entity2 entity) {
		return entity.itemRef.typeId;
	}

	public static int getTimer(Entity2 entity) {
		return entity.timer;
	}

	private static int getPhase(Entity2 entity) {
		return entity.phase;
	}

	public ItemRef(short type) {
		typeId = type;
	}
}
