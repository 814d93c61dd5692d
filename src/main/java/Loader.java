/**
 * Registers itself with Static as number 94 when first loaded; its cinitclone and clears have
 * empty bodies.
 */
public final class Loader {
	static {
		Static.regClass(94);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
