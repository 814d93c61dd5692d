/**
 * Registers number 67 with Static when loaded; cinitclone and clears are empty.
 */
public final class Beacon {
	static {
		Static.regClass(67);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
