/**
 * Passes 92 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Wave {
	static {
		Static.regClass(92);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
