/**
 * Passes 11 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Timeline {
	static {
		Static.regClass(11);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
