/**
 * Passes 21 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Cursor {
	static {
		Static.regClass(21);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
