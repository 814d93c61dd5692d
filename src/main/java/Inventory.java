// The open inventory
public final class Inventory {
	public static Inventory instance;

	static {
		// Runs once when the class is first loaded: Static.regClass with 53, then the empty
		// cinitclone.
		Static.regClass(53);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
