/**
 * Holds no state; loading the class calls Static.regClass with 34 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Pool {
	static {
		Static.regClass(34);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
