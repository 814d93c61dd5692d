/**
 * Holds no state; loading the class calls Static.regClass with 30 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Ripple {
	static {
		Static.regClass(30);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
