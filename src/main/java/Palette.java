/**
 * Holds no state; loading the class calls Static.regClass with 20 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Palette {
	static {
		Static.regClass(20);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
