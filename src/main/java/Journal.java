/**
 * Holds no state; loading the class calls Static.regClass with 57 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Journal {
	static {
		Static.regClass(57);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
