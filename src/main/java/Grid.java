/**
 * Passes 13 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Grid {
	static {
		Static.regClass(13);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
