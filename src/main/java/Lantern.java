/**
 * Holds no state; loading the class calls Static.regClass with 103 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Lantern {
	static {
		Static.regClass(103);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
