// A spawn of the level: what it spawns (id, kind, name), its type and slot
public final class SpawnInfo {
	public int id;
	public int kind;
	public int type;
	public int slot;
	public String name = "";

	static {
		Static.regClass(60);
		cinitclone();
	}

	public static void cinitclone() {
	}

	// An item's icon in a slot of the HUD
	public static void drawItem(Painter2 painter, int x, int y, short itemId, byte style) {
		Animation icon = AnimationBank.getAnimation(itemId);
		if (icon != null && icon.image != null) {
			painter.drawImage(icon.image, x, y, 3);
		}
	}

	public static void clears() {
	}
}
