/**
 * Holds no state; loading the class calls Static.regClass with 99 and the empty cinitclone, and
 * clears does nothing.
 */
public final class Slider {
	static {
		Static.regClass(99);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
