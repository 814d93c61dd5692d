// A screen that lists entries in a box with commands under it
public class ListScreen extends Screen {
	public static ListScreen selected;
	public ItemList commands = new ItemList();
	public Button selectedCommand;
	public int textX = 20;

	public ListScreen(String title, byte style) {
		super(title, style);
	}

	public ListScreen(byte style, ItemList entries, String title, int width, int height) {
		super(title, style);
		this.items = entries;
		// Centres the box on the screen. rowCount is how many lines of Game.lineHeight fit in its
		// height, and Math.max keeps a zero lineHeight from dividing by zero.
		setBounds(ScreenSize.centerX - width / 2, ScreenSize.centerY - height / 2, width, height, this.padding, height / Math.max(1, Game.lineHeight));
	}

	public final void setBounds(int left, int top, int width, int height, int padding, int rowCount) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.padding = padding;
		this.rowCount = rowCount;
	}

	// The commands under the list; the first is pressed by the fire key
	public final void setCommandList(int selected, ItemList commands) {
		this.commands = commands;
		// An index past the end leaves no selected command and nothing focused.
		this.selectedCommand = selected < commands.size() ? (Button) commands.elementAt(selected) : null;
		this.focusedButton = this.selectedCommand;
	}

	// Left and right move the focus along the commands; fire presses the focused one
	public void processInput() {
		if (this.commands.size() > 0 && (Game.isKeyPressed(0) || Game.isKeyPressed(2))) {
			// One step left or right from the focused command. If that command is not in the list,
			// indexOf gives -1, so left asks for -2 and right for 0.
			int at = this.commands.indexOf(this.focusedButton) + (Game.isKeyPressed(0) ? -1 : 1);
			// Both keys are cleared here, before super.processInput() runs.
			Game.clearKey(0);
			Game.clearKey(2);
			setCommandList(Draw2.wrapIndex(at, this.commands.size() - 1, false), this.commands);
		}
		super.processInput();
	}

	// A tap on a command presses it
	public void handlePointer() {
		for (int i = 0; i < this.commands.size(); i++) {
			((Button) this.commands.elementAt(i)).handlePointer();
		}
		super.handlePointer();
	}

	// The box with the title, the entries, and the commands in a row under them
	public void render(Painter2 painter) {
		Draw2.drawBox(painter, this.left, this.top, this.width, this.height);
		Fonts.titleFont.drawString(painter, this.title, this.left + this.width / 2, this.top + this.padding, 2);
		this.top += Game.lineHeight; // the lines of its data (Screen's) over the box, under the title
		super.render(painter);
		// Undoes the shift above; without it, top would grow by one line every frame.
		this.top -= Game.lineHeight;
		// Each entry row is two lines of text plus the padding tall; rows start one line plus the
		// padding below the top.
		int rowHeight = Game.lineHeight * 2 + this.padding;
		for (int i = 0; i < this.items.size(); i++) {
			drawEntry(painter, (ChatTarget) this.items.elementAt(i), this.left + this.padding, this.top + Game.lineHeight + this.padding + i * rowHeight, this.width - 2 * this.padding, rowHeight);
		}
		for (int i = 0; i < this.commands.size(); i++) {
			Button command = (Button) this.commands.elementAt(i);
			// Only the focused command is drawn as focused; the flag is set again every frame.
			command.focused = command == this.focusedButton;
			// Command i is centred at (2i + 1)/(2n) of the width: with two commands, at a quarter
			// and at three quarters. Multiplying before dividing keeps the integer result close.
			command.place(this.left + this.width * (2 * i + 1) / (2 * this.commands.size()), this.top + this.height - Button.height / 2 - this.padding, null, command.label);
			command.draw(painter, command.posX, command.posY);
		}
	}

	/**
	 * Draws nothing here; subclasses draw each entry in its row.
	 */
	public void drawEntry(Painter2 painter, ChatTarget entry, int x, int y, int width, int height) {
	}

	public void handleCommand(int command, int param) {
		if (this.previous != null) {
			// Goes back to the previous screen, handing it its own previous screen.
			this.previous.onEnter(this.previous.previous);
		}
	}
}
