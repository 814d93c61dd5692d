/**
 * Holds no state; loading the class calls Static.regClass with 89 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Meter {
	static {
		Static.regClass(89);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
