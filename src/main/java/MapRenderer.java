/**
 * Holds no state; loading the class calls Static.regClass with 25 and the empty cinitclone, and
 * clears does nothing.
 */
public final class MapRenderer {
	static {
		Static.regClass(25);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
