/**
 * Registers number 51 with Static when loaded; cinitclone and clears are empty.
 */
public final class Clan {
	static {
		Static.regClass(51);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
