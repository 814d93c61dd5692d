/**
 * Holds no state; loading the class calls Static.regClass with 54 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Stats {
	static {
		Static.regClass(54);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
