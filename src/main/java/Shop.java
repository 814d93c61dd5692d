// The shop of the map
public final class Shop {
	/**
	 * Stays -1 until the first call to open.
	 */
	public static byte page = -1;

	public static void open(byte page) {
		Shop.page = page;
		// Sends a request of type 4 with the page as its parameter and an empty body.
		NetworkManager.getInstance().send((byte) 4, page, new byte[0]);
	}

	static {
		Static.regClass(43);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
