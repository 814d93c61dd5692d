/**
 * Passes 48 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Hotbar {
	static {
		Static.regClass(48);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
