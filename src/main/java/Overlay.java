/**
 * Holds no state; loading the class calls Static.regClass with 28 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Overlay {
	static {
		Static.regClass(28);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
