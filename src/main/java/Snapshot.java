/**
 * Holds no state; loading the class calls Static.regClass with 86 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Snapshot {
	static {
		Static.regClass(86);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
