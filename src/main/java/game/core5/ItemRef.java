package game.core5;

public class ItemRef {
	public short typeId;
	private Constants2 target;

	public ItemRef() {
	}

	public static int getTypeId(Entity2 entity2) {
		return entity2.itemRef.typeId;
	}

	public static int getTimer(Entity2 e2) {
		return e2.timer;
	}

	private static int getPhase(Entity2 e2) {
		return e2.phase;
	}

	public ItemRef(short type) {
		typeId = type;
	}
}
