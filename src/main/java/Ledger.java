/**
 * Holds no state; loading the class calls Static.regClass with 49 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Ledger {
	static {
		Static.regClass(49);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
