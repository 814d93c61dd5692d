/**
 * Passes 116 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Burst {
	static {
		Static.regClass(116);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
