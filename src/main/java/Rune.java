/**
 * Holds no state; loading the class calls Static.regClass with 84 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Rune {
	static {
		Static.regClass(84);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
