// A window over the current screen (a dialog or a panel): its frame, text lines, buttons and
// soft-key commands. Game runs the active one each frame: tick() steps it (its input in
// processKeys(), its pointer in processPointer()) and render() paints it
public class UiWindow implements Listener {
	public int panelX;
	public int panelY;
	public int panelWidth;
	public int panelHeight;
	public int state;
	public String[] lines = new String[0];
	public Button leftCommand;
	public Button centerCommand;
	public Button rightCommand;
	public Button cancelCommand;
	public Button backButton;
	public Button defaultButton;
	public Button focusedButton;
	/**
	 * Takes Draw2.loadingSprite as it is when this class is initialised.
	 */
	public static Animator loadingAnimation = Draw2.loadingSprite;

	/**
	 * Keys are handled before the pointer in each frame.
	 */
	public void tick() {
		processKeys();
		processPointer();
	}

	// The soft keys press their commands
	public void processKeys() {
		// Key 12 presses the left command and key 13 the right one. The right key falls back to
		// cancel, then back. Each key is released so it fires once.
		if (Game.keyPressed[12]) {
			Game.releaseKey(12);
			press(this.leftCommand);
		} else if (Game.keyPressed[13]) {
			Game.releaseKey(13);
			press(this.rightCommand != null ? this.rightCommand : this.cancelCommand != null ? this.cancelCommand : this.backButton);
		}
	}

	private static void press(Button command) {
		if (command != null) {
			command.press();
		}
	}

	public void processPointer() {
	}

	public void render(Painter2 painter) {
	}

	public void handleCommand(int command, int param) {
	}

	// Without a key command of its own, the window's right soft key is its back button
	public final void updateSoftKeys() {
		// Only when the window has neither a right nor a cancel command.
		if (this.rightCommand == null && this.cancelCommand == null) {
			this.rightCommand = this.backButton;
		}
	}

	public final void handleSoftkeys() {
		processKeys();
	}

	// The window's taps (ArchiveDialog takes its rows' first)
	public void handleClick() {
		processPointer();
	}

	public static void drawPanel(Painter2 painter, int x, int y, int width, int height, int style) {
		Draw2.drawBox(painter, x, y, width, height, (byte) style, 0);
	}
}
