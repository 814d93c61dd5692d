/**
 * Holds no state; loading the class calls Static.regClass with 50 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Roster {
	static {
		Static.regClass(50);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
