/**
 * Registers number 65 with Static when loaded; cinitclone and clears are empty.
 */
public final class Compass {
	static {
		Static.regClass(65);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
