/**
 * Passes 88 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Bundle {
	static {
		Static.regClass(88);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
