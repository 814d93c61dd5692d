/**
 * Holds no state; loading the class calls Static.regClass with 37 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Marker {
	static {
		Static.regClass(37);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
