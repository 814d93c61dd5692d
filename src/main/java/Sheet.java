/**
 * Holds no state; loading the class calls Static.regClass with 108 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Sheet {
	static {
		Static.regClass(108);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
