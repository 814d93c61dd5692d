/**
 * Holds no state; loading the class calls Static.regClass with 111 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Scroller {
	static {
		Static.regClass(111);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
