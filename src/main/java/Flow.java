/**
 * Passes 80 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Flow {
	static {
		Static.regClass(80);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
