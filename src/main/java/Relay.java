/**
 * Holds no state; loading the class calls Static.regClass with 87 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Relay {
	static {
		Static.regClass(87);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
