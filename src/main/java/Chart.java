/**
 * Registers number 93 with Static when loaded; cinitclone and clears are empty.
 */
public final class Chart {
	static {
		Static.regClass(93);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
