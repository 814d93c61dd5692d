/**
 * Holds no state; loading the class calls Static.regClass with 42 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Prompt {
	static {
		Static.regClass(42);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
