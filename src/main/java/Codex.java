/**
 * Registers number 63 with Static when loaded; cinitclone and clears are empty.
 */
public final class Codex {
	static {
		Static.regClass(63);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
