import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

// A one-line text field on the canvas. While it is Game's input field, typed characters go into
// it and its clear command deletes the last one; in touch mode a tap on it opens the phone's
// text box to edit it
public final class TextField implements Listener, CommandListener {
	public int x;
	public int y;
	public int width;
	public boolean active;
	public boolean visible;
	public Object owner;
	public Button clearCommand;
	private StringBuffer text = new StringBuffer();
	private String hint = "";
	private int maxLength = 16;
	private boolean touchMode;
	private TextBox textBox;
	private int frame; // the frame it was last updated in

	static {
		Static.regClass(23);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public TextField(int x, int y, int width) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.clearCommand = new Button(Constants.textClear, 0, this);
	}

	public final String getText() {
		return this.text.toString();
	}

	public final void setText(String text) {
		this.text.setLength(0);
		this.text.append(text.length() > this.maxLength ? text.substring(0, this.maxLength) : text);
	}

	public final void setHint(String hint) {
		this.hint = hint;
	}

	public final void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		setText(getText());
	}

	public final void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	public final void type(char c) {
		if (this.text.length() < this.maxLength) {
			this.text.append(c);
		}
	}

	// The clear command
	public final void handleCommand(int command, int param) {
		if (this.text.length() > 0) {
			this.text.setLength(this.text.length() - 1);
		}
	}

	// Each frame the field on the current screen takes the typed characters
	public final void update() {
		Game.inputField = this;
		this.frame = Game.tick;
		this.active = true;
		this.visible = true;
		this.owner = Game.currentScreen;
	}

	public final void handlePointer() {
		if (this.touchMode && Game.pointerPressed && Game.isPointerIn(this.x, this.y, this.width, preferredHeight())) {
			Game.pointerPressed = false;
			this.textBox = new TextBox(this.hint, getText(), this.maxLength, javax.microedition.lcdui.TextField.ANY);
			this.textBox.addCommand(new Command(Constants.okLabel, Command.OK, 1));
			this.textBox.addCommand(new Command(Constants.textBack, Command.BACK, 2));
			this.textBox.setCommandListener(this);
			Display.getDisplay(GameMidlet.instance).setCurrent(this.textBox);
		}
	}

	// The text box's OK keeps its text; both commands go back to the game
	public final void commandAction(Command command, Displayable displayable) {
		if (command.getCommandType() == Command.OK) {
			setText(this.textBox.getString());
		}
		this.textBox = null;
		Display.getDisplay(GameMidlet.instance).setCurrent(Game.instance);
	}

	public static int preferredHeight() {
		return Game.lineHeight + 4;
	}

	// It has the focus (takes the digit keys) while its screen or dialog updates it, this frame or the last
	public final boolean hasFocus() {
		return this.active && Game.tick - this.frame <= 1;
	}

	public final void setFocused(boolean focused) {
		this.active = focused;
	}

	public final void paint(Painter2 painter) {
		int height = preferredHeight();
		painter.setColor(0x303030);
		painter.fillRect(this.x, this.y, this.width, height);
		painter.setColor(0xC0C0C0);
		painter.drawRect(this.x, this.y, this.width - 1, height - 1);
		if (this.text.length() > 0) {
			Fonts.labelFont.drawString(painter, getText() + (Game.tick % 10 < 5 ? "_" : ""), this.x + 3, this.y + 2, 0);
		} else {
			Fonts.tiny.drawString(painter, this.hint, this.x + 3, this.y + 2, 0);
		}
	}

	public static void clears() {
	}
}
