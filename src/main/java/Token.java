/**
 * Passes 85 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Token {
	static {
		Static.regClass(85);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
