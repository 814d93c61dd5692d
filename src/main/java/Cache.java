/**
 * Passes 79 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Cache {
	static {
		Static.regClass(79);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
