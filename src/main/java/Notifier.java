/**
 * Holds no state; loading the class calls Static.regClass with 98 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Notifier {
	static {
		Static.regClass(98);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
