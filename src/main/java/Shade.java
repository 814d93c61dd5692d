/**
 * Holds no state; loading the class calls Static.regClass with 32 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Shade {
	static {
		Static.regClass(32);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
