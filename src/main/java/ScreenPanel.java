// A window of tabs (screens) with a header of tab labels and the buttons of the open tab
public class ScreenPanel extends BaseScreen {
	public int x;
	public int y;
	public int width;
	public int height;
	public int headerHeight;
	public int innerX;
	public int innerY;
	public int innerWidth;
	public int innerHeight;
	public int itemWidth;
	public int padding = 4;
	public int rowCount;
	public int selected;
	public ItemList tabs = new ItemList();
	public Screen activeScreen;
	public Screen overlay;
	public Button activeButton;
	public Button focusButton;
	public static boolean petAlert;

	// Places the open tab's buttons along the bottom of the window
	public final void layoutChildren() {
		if (this.activeScreen instanceof Screen2) {
			Screen2 tab = (Screen2) this.activeScreen;
			Button[] buttons = { tab.firstButton, tab.secondButton, tab.thirdButton, tab.fourthButton };
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] != null) {
					buttons[i].place(this.innerX + this.itemWidth / 2 + i * this.itemWidth, this.y + this.height - Button.height, null, buttons[i].label);
				}
			}
		}
	}

	// The fire key presses the focused button
	public final void tickChildren() {
		if (Game.keyPressed[5] && this.focusButton != null) {
			Game.releaseKey(5);
			this.focusButton.press();
		}
	}
}
