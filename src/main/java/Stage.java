/**
 * Holds no state; loading the class calls Static.regClass with 70 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Stage {
	static {
		Static.regClass(70);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
