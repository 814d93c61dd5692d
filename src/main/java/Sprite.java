/**
 * Holds no state; loading the class calls Static.regClass with 14 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Sprite {
	static {
		Static.regClass(14);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
