// The map-loading bar: its progress moves towards the target the loading steps set
public final class LoadingBar {
	public static int target;
	public static int frame;
	private static int progress;

	/**
	 * Moves progress a quarter of the gap towards value, at least 1, never past it and never back;
	 * from 20 towards 100 the calls give 40, 55, 70, and so on.
	 */
	public static void setProgress(int value) {
		if (progress < value) {
			progress += Math.max(1, (value - progress) / 4);
		}
	}

	public static void update() {
		// Cycles frame through 0 to 7.
		frame = (frame + 1) % 8;
	}

	public static void paint(Painter2 painter, int centerX) {
		int width = ScreenSize.width * 2 / 3;
		int y = ScreenSize.height * 2 / 3;
		painter.setColor(0x404040);
		painter.fillRect(centerX - width / 2, y, width, 6);
		painter.setColor(0xF0C040);
		// The filled part is progress percent of the bar, capped at 100 so it never runs past the
		// grey track.
		painter.fillRect(centerX - width / 2, y, width * Math.min(progress, 100) / 100, 6);
	}
}
