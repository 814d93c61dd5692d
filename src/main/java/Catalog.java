/**
 * Passes 107 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Catalog {
	static {
		Static.regClass(107);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
