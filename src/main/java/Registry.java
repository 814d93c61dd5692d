/**
 * Holds no state; loading the class calls Static.regClass with 66 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Registry {
	static {
		Static.regClass(66);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
