/**
 * Holds no state; loading the class calls Static.regClass with 110 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Table {
	static {
		Static.regClass(110);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
