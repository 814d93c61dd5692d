// A screen that shows a list of entries (messages, members...) in a box, scrolled; a title, an
// optional header and footer screen, and the list's selection
public class Screen extends BaseScreen {
	public String title = "";
	public byte style;
	public int left;
	public int top;
	public int width;
	public int height;
	public int margin = 4;
	public int padding = 4;
	public int rowCount;
	public int visibleRows;
	public int footerHeight;
	public ItemList items = new ItemList();
	public int selectedIndex;
	public int pendingCount;
	public boolean marked;
	public ScrollView scroller = new ScrollView();
	public Screen header;
	public Screen baseScreen;
	public Button focus;
	public Button defaultButton;
	public ItemList data;

	public Screen() {
		this("", (byte) 0);
	}

	/**
	 * Fills the screen minus an 8 px border and a bar's height at top and bottom. An unset line
	 * height gives zero rows rather than a division by zero; for example, a height of 200 with 20
	 * px lines gives 10 rows.
	 */
	public Screen(String title, byte style) {
		this.title = title;
		this.style = style;
		this.left = 8;
		this.top = Game.barHeight + 4;
		this.width = ScreenSize.width - 16;
		this.height = ScreenSize.height - 2 * Game.barHeight - 8;
		this.visibleRows = Game.lineHeight > 0 ? this.height / Game.lineHeight : 0;
		this.rowCount = this.visibleRows;
	}

	// The lines of a message as entries, the first one in the given colour
	public static ListEntry[] buildEntries(String[] lines, byte color) {
		ListEntry[] entries = new ListEntry[lines.length];
		for (int i = 0; i < lines.length; i++) {
			entries[i] = new ListEntry(lines[i], color);
		}
		return entries;
	}

	// Adds a message: its first line carries the sender, kind and time
	public final void addMessage(String sender, String tag, String text, byte kind, boolean timed) {
		// Wrapped to the width inside both margins. Sender, tag, line count and time go on the
		// first entry only, and an empty text adds nothing.
		ListEntry[] entries = buildEntries(Fonts.textFont.splitLines(text, this.width - 2 * this.margin), kind);
		if (entries.length > 0) {
			entries[0].sender = sender;
			entries[0].tag = tag;
			entries[0].kind = kind;
			entries[0].lineCount = (byte) entries.length;
			entries[0].timeText = timed ? Game.timeText() : "";
		}
		for (int i = 0; i < entries.length; i++) {
			this.items.addElement(entries[i]);
		}
		refreshList();
	}

	public final void clear() {
		this.items.removeAllElements();
		this.selectedIndex = 0;
		refreshList();
	}

	// The scroll range follows the number of entries
	public final void refreshList() {
		// For example, 30 entries of 12 px in a 300 px box give a range of 60. A list that fits
		// gives 0.
		this.scroller.maxOffset = Math.max(0, this.items.size() * Game.lineHeight - this.height);
	}

	public final void notifyCount(int count, byte kind) {
		// Kind 0 resets the count; any other kind adds to it.
		this.pendingCount = kind == 0 ? 0 : this.pendingCount + count;
	}

	public final void selectItem(int index, byte mode) {
		this.selectedIndex = index;
		// The scroll offset puts the chosen row's top at index × line height.
		this.scroller.setOffset(index * Game.lineHeight);
	}

	public final void open(BaseScreen from) {
		onEnter(from);
	}

	public final void closeDialogEntry() {
		if (this.previous != null) {
			// Passing the previous screen's own predecessor keeps the back chain intact.
			this.previous.onEnter(this.previous.previous);
		}
	}

	// A tab shown in its window stays in it (the window is the current screen)
	public void show() {
	}

	// The lines the server gave the screen (its data), under its title
	public void render(Painter2 painter) {
		Game.resetClip(painter);
		if (this.data != null) {
			for (int i = 0; i < this.data.size(); i++) {
				Fonts.textFont.drawString(painter, this.data.elementAt(i).toString(), this.left + this.margin, this.top + this.margin + i * Game.lineHeight, 0);
			}
		}
		super.render(painter);
	}

	// The sender of a message over its lines
	public final void drawName(Painter2 painter, String sender, byte style, int x, int height, int y, boolean selected) {
		// y is the message's first line, so the name sits one line above it.
		Fonts.small.drawString(painter, sender, this.left + this.margin + x, y - Game.lineHeight, 0);
	}

	// The box behind a message
	public final void drawEntry(Painter2 painter, byte kind, int color, int inset, int height, int y, boolean selected) {
		// A selected message's box uses style 3 instead of its kind.
		Draw2.drawBox(painter, this.left + inset, y, this.width - 2 * inset, height, selected ? 3 : kind, 0);
	}
}
