/**
 * Passes 27 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Border {
	static {
		Static.regClass(27);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
