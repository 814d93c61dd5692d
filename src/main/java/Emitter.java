/**
 * Passes 44 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Emitter {
	static {
		Static.regClass(44);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
