// The map's timer (a timed map counts down from its start)
public final class Timer {
	public static boolean running;
	public static byte kind;
	public static long startTime;

	public static void start(byte kind) {
		Timer.kind = kind;
		running = true;
	}

	public static void reset() {
		startTime = Game.currentTime;
	}

	static {
		Static.regClass(52);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
