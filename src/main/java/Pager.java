/**
 * Holds no state; loading the class calls Static.regClass with 74 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Pager {
	static {
		Static.regClass(74);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
