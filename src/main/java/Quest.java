// A quest: its offer (type, reward), its tasks and their progress; the quest being shown
public final class Quest {
	public static Quest current;
	public int id;
	public byte type;
	public byte status;
	public String name = "";
	public String description = "";
	public int reward;
	public int placeId;
	public ItemList tasks = new ItemList();

	public final String typeName() {
		return type == 0 ? Constants.typeName0 : type == 1 ? Constants.typeName1 : type == 2 ? Constants.typeName2 : Constants.typeNameOther;
	}

	static {
		Static.regClass(18);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
