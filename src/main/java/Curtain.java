/**
 * Passes 73 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Curtain {
	static {
		Static.regClass(73);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
