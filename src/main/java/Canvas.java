/**
 * Passes 112 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Canvas {
	static {
		Static.regClass(112);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
