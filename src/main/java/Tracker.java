/**
 * Passes 101 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Tracker {
	static {
		Static.regClass(101);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
