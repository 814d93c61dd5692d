// A small up-and-down motion (an offset in pixels) for blinking icons
public final class Pulse {
	public int offset;
	private int tick;

	static {
		Static.regClass(83);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public final void update() {
		this.offset = ++this.tick / 4 % 2;
	}

	public static void clears() {
	}
}
