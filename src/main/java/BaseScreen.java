// A full screen: the screen it was entered from, the soft-key commands (left, center, right)
// and the input, update and painting that Game runs on the current screen each frame
public class BaseScreen implements Listener {
	public BaseScreen previous;
	public Button leftCommand;
	public Button centerCommand;
	public Button rightCommand;
	public Button cancelCommand;
	public Button confirmCommand;
	public Button focusedButton;
	public static ScrollView scroller;
	private static byte activeTab;
	private static byte flashingTab;
	private static CountdownTimer timer;

	static {
		Static.regClass(115);
		cinitclone();
	}

	public static void cinitclone() {
		scroller = new ScrollView();
		activeTab = 0;
		flashingTab = -1;
		timer = new CountdownTimer();
	}

	public void show() {
		onEnter(Game.currentScreen);
	}

	// Makes this the current screen, entered from the given one
	public void onEnter(BaseScreen from) {
		if (from != this) {
			this.previous = from;
		}
		Game.currentScreen = this;
		requestScreenChange();
	}

	public void requestScreenChange() {
	}

	public void processInput() {
		handleCommonInput();
	}

	// The soft keys press their commands, fire the focused button or the center command
	public final void handleCommonInput() {
		if (Game.keyPressed[12]) {
			Game.releaseKey(12);
			press(this.leftCommand != null ? this.leftCommand : this.confirmCommand);
		} else if (Game.keyPressed[13]) {
			Game.releaseKey(13);
			press(this.rightCommand != null ? this.rightCommand : this.cancelCommand);
		} else if (Game.keyPressed[5]) {
			Game.releaseKey(5);
			press(this.focusedButton != null ? this.focusedButton : this.centerCommand);
		}
	}

	private static void press(Button command) {
		if (command != null) {
			command.press();
		}
	}

	// A tap on the soft-key bar presses the command under it
	public void handlePointer() {
		if (Game.pointerPressed && Game.pointerY >= ScreenSize.height - Game.barHeight) {
			Button command;
			if (Game.pointerX < ScreenSize.width / 3) {
				command = this.leftCommand != null ? this.leftCommand : this.confirmCommand;
			} else if (Game.pointerX >= ScreenSize.width * 2 / 3) {
				command = this.rightCommand != null ? this.rightCommand : this.cancelCommand;
			} else {
				command = this.centerCommand;
			}
			if (command != null) {
				Game.pointerPressed = false;
				command.press();
			}
		}
	}

	public void update() {
	}

	// Paints the soft-key bar
	public void render(Painter2 painter) {
		Game.resetClip(painter);
		int y = ScreenSize.height - Game.barHeight;
		painter.setColor(0x000000);
		painter.fillRect(0, y, ScreenSize.width, Game.barHeight);
		y += 3;
		if (this.leftCommand != null) {
			Fonts.labelFont.drawString(painter, this.leftCommand.label, 3, y, 0);
		}
		if (this.centerCommand != null) {
			Fonts.labelFont.drawString(painter, this.centerCommand.label, ScreenSize.centerX, y, 2);
		}
		if (this.rightCommand != null) {
			Fonts.labelFont.drawString(painter, this.rightCommand.label, ScreenSize.width - 3, y, 1);
		}
	}

	public void handleCommand(int command, int param) {
	}

	public static void drawPanel(Painter2 painter, int x, int y, int width, int height, int style) {
		Draw2.drawBox(painter, x, y, width, height, (byte) style, 0);
	}

	public static boolean isTabActive(byte tab) {
		return activeTab == tab;
	}

	public static void switchPanel(byte tab) {
		activeTab = tab;
	}

	public static boolean isFlashing(byte tab) {
		return flashingTab == tab;
	}

	public static void setTimer(int seconds) {
		timer.setRemainingSeconds(seconds);
	}

	public static void drawTimer(Painter2 painter, Fonts font, int x, int y, int anchor) {
		timer.tick();
		timer.draw(painter, font, x, y, anchor);
	}

	public static void clears() {
		scroller = null;
		timer = null;
	}
}
