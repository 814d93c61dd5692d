/**
 * Holds no state; loading the class calls Static.regClass with 55 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Ranking {
	static {
		Static.regClass(55);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
