/**
 * Holds no state; loading the class calls Static.regClass with 36 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Spawner {
	static {
		Static.regClass(36);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
