/**
 * Holds no state; loading the class calls Static.regClass with 10 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Scene {
	static {
		Static.regClass(10);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
