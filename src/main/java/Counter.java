// The queue of requests waiting for the server's answer
public final class Counter {
	public static ItemList queue = new ItemList();

	static {
		Static.regClass(38);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
