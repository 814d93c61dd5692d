/**
 * Holds no state; loading the class calls Static.regClass with 114 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Radar {
	static {
		Static.regClass(114);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
