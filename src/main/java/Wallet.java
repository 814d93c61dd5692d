/**
 * Passes 56 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Wallet {
	static {
		Static.regClass(56);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
