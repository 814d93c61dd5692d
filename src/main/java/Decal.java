/**
 * Passes 29 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Decal {
	static {
		Static.regClass(29);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
