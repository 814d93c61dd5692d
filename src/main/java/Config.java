/**
 * Registers number 33 with Static when loaded; cinitclone and clears are empty.
 */
public final class Config {
	static {
		Static.regClass(33);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
