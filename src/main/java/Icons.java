// Small icons of the HUD and the windows, and the size of the notice box
public final class Icons {
	public static Bitmap checkIcon = Draw2.blank(12, 12);
	public static Bitmap newIcon = Draw2.blank(16, 8);
	public static Bitmap plusIcon = Draw2.blank(12, 12);
	public static int noticeWidth = 160;
	public static int noticeHeight = 30;

	// The box of a notice, centred on x, its bottom at y
	public static void drawNotice(Painter2 painter, int x, int y, ChatTarget notice) {
		Draw2.drawBox(painter, x - noticeWidth / 2, y, noticeWidth, noticeHeight, (byte) 2, 0);
		Fonts.labelFont.drawString(painter, notice.name, x, y + 4, 2);
	}
}
