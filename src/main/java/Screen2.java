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
}
