/**
 * Passes 59 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Vault {
	static {
		Static.regClass(59);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
