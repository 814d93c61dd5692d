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
		this.selectedCommand = selected < commands.size() ? (Button) commands.elementAt(selected) : null;
		this.focusedButton = this.selectedCommand;
	}

	public void handleCommand(int command, int param) {
		if (this.previous != null) {
			this.previous.onEnter(this.previous.previous);
		}
	}
}
