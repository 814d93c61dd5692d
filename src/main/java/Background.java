/**
 * Passes 26 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Background {
	static {
		Static.regClass(26);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
