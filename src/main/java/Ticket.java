/**
 * Passes 105 to Static.regClass when the class loads; cinitclone and clears are empty.
 */
public final class Ticket {
	static {
		Static.regClass(105);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
