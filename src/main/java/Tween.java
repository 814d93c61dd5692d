/**
 * Passes 15 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Tween {
	static {
		Static.regClass(15);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
