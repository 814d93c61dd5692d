// The size of the screen, set by Game from its canvas
public final class ScreenSize {
	public static int width;
	public static int height;
	public static int centerX;
	public static int centerY;
	public static int bottomY;

	static {
		Static.regClass(71);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		width = 0;
		height = 0;
		centerX = 0;
		centerY = 0;
		bottomY = 0;
	}
}
