/**
 * Passes 69 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Carousel {
	static {
		Static.regClass(69);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
