/**
 * Holds no state; loading the class calls Static.regClass with 62 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Mailbox {
	static {
		Static.regClass(62);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
