/**
 * Passes 35 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Trail {
	static {
		Static.regClass(35);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
