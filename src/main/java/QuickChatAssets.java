// The quick-chat menu: its icons and images, opened and closed from the HUD
public final class QuickChatAssets {
	public static Animator[] icons;
	public static Bitmap menuBackground;
	public static Bitmap arrow;
	private static QuickChatAssets instance;
	public boolean open;

	public static QuickChatAssets getInstance() {
		if (instance == null) {
			instance = new QuickChatAssets();
		}
		return instance;
	}

	public final void toggle() {
		this.open = !this.open;
	}
}
