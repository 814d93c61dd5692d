/**
 * Passes 72 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Hint {
	static {
		Static.regClass(72);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
