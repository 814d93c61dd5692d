/**
 * Holds no state; loading the class calls Static.regClass with 7 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Lobby {
	static {
		Static.regClass(7);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
