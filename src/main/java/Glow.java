/**
 * Passes 31 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Glow {
	static {
		Static.regClass(31);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
