public final class Tooltip {
	static {
		Static.regClass(24);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
