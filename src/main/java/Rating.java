/**
 * Holds no state; loading the class calls Static.regClass with 58 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Rating {
	static {
		Static.regClass(58);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
