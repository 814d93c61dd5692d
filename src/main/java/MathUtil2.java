import java.util.Random;

// Random numbers and integer arithmetic (sin and cos in thousandths)
public final class MathUtil2 {
	private static Random random;

	static {
		Static.regClass(100);
		cinitclone();
	}

	public static void cinitclone() {
		random = new Random();
	}

	public static int abs(int value) {
		return value < 0 ? -value : value;
	}

	// A number from 0 to n - 1
	public static int random(int n) {
		return n > 0 ? (random.nextInt() & 0x7FFFFFFF) % n : 0;
	}

	// A number from low to high - 1
	public static int randomRange(int low, int high) {
		return low + random(high - low);
	}

	// A number from -n to n
	public static int randomOffset(int n) {
		return random(2 * n + 1) - n;
	}

	// The angle in degrees, from 0 to 359
	public static int clampAngle(int angle) {
		angle %= 360;
		return angle < 0 ? angle + 360 : angle;
	}

	// The angle in degrees of the direction dx, dy
	public static int angle(int dx, int dy) {
		return clampAngle((int) Math.toDegrees(Math.atan2(dy, dx)));
	}

	public static int sin(int angle) {
		return (int) (Math.sin(Math.toRadians(angle)) * 1000);
	}

	public static int cos(int angle) {
		return (int) (Math.cos(Math.toRadians(angle)) * 1000);
	}

	public static void clears() {
		random = null;
	}
}
