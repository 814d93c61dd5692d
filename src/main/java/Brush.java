/**
 * Passes 3 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Brush {
	static {
		Static.regClass(3);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
