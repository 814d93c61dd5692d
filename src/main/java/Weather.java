/**
 * Passes 95 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Weather {
	static {
		Static.regClass(95);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
