// A screen with a text input and up to four buttons
public class Screen2 extends Screen {
	public TextField input;
	public Button firstButton;
	public Button secondButton;
	public Button thirdButton;
	public Button fourthButton;

	public Screen2() {
	}

	public Screen2(String title, byte style) {
		super(title, style);
	}

	/**
	 * The text field takes its input before the screen's own handling; with input null the screen
	 * acts as a plain Screen.
	 */
	public void processInput() {
		if (this.input != null) {
			this.input.update();
		}
		super.processInput();
	}

	/**
	 * The field sees the pointer first, then the screen and its buttons.
	 */
	public void handlePointer() {
		if (this.input != null) {
			this.input.handlePointer();
		}
		super.handlePointer();
	}

	/**
	 * The field is painted after the screen, so it sits on top of whatever render draws there.
	 */
	public void render(Painter2 painter) {
		super.render(painter);
		if (this.input != null) {
			this.input.paint(painter);
		}
	}
}
