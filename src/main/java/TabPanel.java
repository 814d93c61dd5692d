/**
 * Builds a tab window sized to the screen, adds four screens to the tabs list (input, list, clan
 * and info), and routes painting, updates, keys and taps to the active screen. The constructor
 * lays out the inner bounds and tab width, builds each screen and its buttons, sets up the clan
 * screen's column widths and scroller, places the close button, and only at the end gives each
 * screen its data from the PanelContext. setSelectedIndex switches activeScreen and calls rebuild,
 * which refills children with that screen's buttons plus the close button; left/right keys and
 * header taps drive it. Static helpers find or remove entries in the player's clan member list.
 */
public final class TabPanel extends ScreenPanel {
	/**
	 * Static, so one close button is shared by every TabPanel; each constructor replaces it and
	 * clears sets it to null.
	 */
	private static Button closeButton;
	private PanelContext context;
	public InputScreen topPanel;
	public ListScreen listPanel;
	public ClanScreen clanPanel;
	public InfoScreen detailPanel;
	/**
	 * markSelected sets this to true; in this class it goes back to false only in cinitclone and
	 * clears.
	 */
	public static boolean selectionChanged;

	static {
		Static.regClass(77);
		cinitclone();
	}

	public static void cinitclone() {
		selectionChanged = false;
	}

	private ItemList children = new ItemList();

	public TabPanel(PanelContext context) {
		this.context = context;

		this.width = 240;
		this.height = 220;
		this.selected = 0;

		// The window is capped to the screen; the height also leaves room for the bottom bar plus
		// 10 pixels.
		if (this.width > ScreenSize.width) {
			this.width = ScreenSize.width;
		}
		if (this.height > ScreenSize.height - Game.barHeight - 10) {
			this.height = ScreenSize.height - Game.barHeight - 10;
		}

		this.x = ScreenSize.centerX - this.width / 2;
		if (Game.touchMode) {
			this.y = ScreenSize.centerY - this.height / 2;
		} else {
			// Without touch, the window is raised by half the bar height so that it is centered in
			// the space above the soft-key bar.
			this.y = ScreenSize.centerY - this.height / 2 - Game.barHeight / 2;
		}

		this.headerHeight = 24;
		// headerHeight also serves as the left margin, so the inner area starts headerHeight plus
		// padding in from both the left and the top edges.
		this.innerX = this.x + this.headerHeight + this.padding;
		this.innerY = this.y + this.headerHeight + this.padding;

		this.innerHeight = this.height - this.headerHeight - this.padding - (this.padding << 1);
		this.innerWidth = this.width - (this.headerHeight << 1) - (this.padding << 1);

		// Four tabs share the inner width plus both paddings, and innerWidth is recomputed from
		// itemWidth so that the tabs tile it exactly. With width 230 and padding 4: innerWidth
		// 230-48-8=174, itemWidth 182/4=45, innerWidth 180-8=172. With width 240 the sum is 192
		// and nothing is lost.
		this.itemWidth = (this.innerWidth + (this.padding << 1)) / 4;
		this.innerWidth = (itemWidth << 2) - (this.padding << 1);
		this.rowCount = this.innerHeight / Game.lineHeight + 2;

		this.topPanel = new InputScreen(Constants.topTabTitle, (byte) 3);
		InputScreen panel = this.topPanel;
		panel.left = this.innerX;
		panel.top = this.innerY;
		panel.width = this.innerWidth;
		panel.height = this.innerHeight;
		panel.padding = this.padding;
		panel.rowCount = this.rowCount;

		// The input field sits at the bottom of the inner area, 60 pixels in from its left edge,
		// and is as tall as TextField.preferredHeight.
		panel.input = new TextField(this.innerX + 60, this.innerY + this.innerHeight - TextField.preferredHeight(), this.innerWidth - 60);
		panel.input.setHint(Constants.inputHint);
		panel.input.setFocused(true);
		panel.selectItem(0, (byte) 0);

		panel.firstButton = new Button(Constants.topFirstButton, 0, panel);
		panel.secondButton = new Button(Constants.topSecondButton, 1, panel);
		panel.thirdButton = new Button(Constants.topThirdButton, 2, panel);
		panel.fourthButton = new Button(Constants.topTabTitle, 3, panel);
		if (!Game.touchMode) {
			// Only in key mode does the fourth button become the default one.
			panel.defaultButton = panel.fourthButton;
		}

		tabs.addElement(this.topPanel);
		this.listPanel = new ListScreen(Constants.listTabTitle, (byte) 4);
		this.listPanel.setBounds(this.innerX, this.innerY, this.innerWidth, this.innerHeight, this.padding, this.rowCount);
		tabs.addElement(listPanel);
		this.clanPanel = new ClanScreen(Constants.clanTabTitle, (byte) 5, context);
		ClanScreen clanTab = this.clanPanel;
		clanTab.left = this.innerX;
		clanTab.top = this.innerY;
		clanTab.width = this.innerWidth;
		clanTab.height = this.innerHeight;
		clanTab.padding = this.padding;
		clanTab.rowCount = this.rowCount;
		clanTab.rowHeight = Game.lineHeight + 4;
		ClanScreen.font = Fonts.textFont;
		ClanScreen.titleFont = Fonts.boldFont;
		clanTab.columnWidths = new int[Constants.clanColumnLabels.length];
		for (int col = 0; col < Constants.clanColumnLabels.length; col++) {
			clanTab.columnWidths[col] = ClanScreen.font.stringWidth(Constants.clanColumnLabels[col]);
		}
		clanTab.descriptionLines = null;
		// The description is wrapped only when the clan screen already has a context at this
		// point; otherwise descriptionLines stays null.
		if (clanTab.context != null)
			clanTab.wrapDescription(clanTab.context.description, this.innerWidth - 6);
		// Rows to scroll are the column labels, 3 more rows, the info labels and at least 2
		// description lines. For example, 4 columns, 5 info labels and 2 lines give 14 rows; at a
		// row height of 16 the scroller's maximum offset is 14*16+5-innerHeight.
		int rowTotal = Constants.clanColumnLabels.length + 3 + Constants.clanInfoLabels.length;
		clanTab.lineCount = 2;
		if (clanTab.descriptionLines != null) {
			clanTab.lineCount = clanTab.descriptionLines.length;
		}
		if (clanTab.lineCount < 2) {
			clanTab.lineCount = 2;
		}
		rowTotal += clanTab.lineCount;
		clanTab.scroller = new ScrollView(this.innerX, this.innerY, this.innerWidth, this.innerHeight, clanTab.rowHeight, 0, rowTotal * clanTab.rowHeight + 5 - this.innerHeight, true);
		clanTab.scrollOffset = 0;

		clanTab.firstButton = new Button(Constants.clanFirstButton, 1, clanTab);
		clanTab.secondButton = new Button(Constants.clanSecondButton, 2, clanTab);
		clanTab.thirdButton = new Button(Constants.clanThirdButton, 3, clanTab);

		tabs.addElement(this.clanPanel);

		// The info screen reuses the clan tab's title and the same byte 5 as the clan screen.
		this.detailPanel = new InfoScreen(Constants.clanTabTitle, (byte) 5);
		Screen screen = this.detailPanel;
		screen.left = this.innerX;
		screen.top = this.innerY;
		screen.width = this.innerWidth;
		screen.height = this.innerHeight;
		screen.padding = this.padding;
		screen.rowCount = this.rowCount;

		screen.selectItem(0, (byte) 0);

		tabs.addElement(detailPanel);

		this.selected = 0;
		closeButton = new Button(Constants.closeLabel, 5, this);
		if (Game.touchMode) {

			// With touch, the close icon is pinned 13 pixels in from the top-right corner; in key
			// mode it becomes soft command 2 and takes focus.
			closeButton.place(this.x + this.width - 13, this.y + 13, PlayerPanel.windowCloseIcon, "");
		} else {
			closeButton = Draw2.placeCommand(closeButton, 2);
			focusButton = closeButton;
		}
		// activeScreen is not assigned anywhere in this constructor, so children holds that
		// screen's buttons only if it is a Screen2, and otherwise just the close button, until
		// setSelectedIndex runs.
		this.rebuild(null, (byte) -1);

		// The data is handed over only after every screen is built and rebuild has run.
		this.listPanel.data = this.context.listData;
		this.clanPanel.context = this.context;
		this.topPanel.data = this.context.inputData;
		this.detailPanel.data = this.context.infoData;
		activeButton = closeButton;
	}

	public final void handleCommand(int command, int entryIndex) {
		switch (command) {
		// Command 5 is the id the close button was created with; it re-enters the screen this
		// panel was opened from, passing that screen's own predecessor.
		case 5:
			this.previous.onEnter(this.previous.previous);
			break;
		}
	}

	public final void render(Painter2 painter) {
		// Any overlay is drawn first, so the frame, tabs, active screen and buttons all appear on
		// top of it.
		if (overlay != null) {
			overlay.render(painter);
		}

		Game.resetClip(painter);
		PlayerPanel.drawFrame(painter, this.x, this.y, this.width, this.height);

		Draw2.drawPanel(painter, this.innerX - this.padding, this.innerY - this.padding, this.innerWidth + (this.padding << 1) - 1, this.innerHeight + (this.padding << 1), (byte) 0, 4);

		// Clips to the header strip, minus half the header height at each side, so tab images
		// cannot spill into the body.
		painter.setClip(this.x + this.headerHeight / 2, this.y, this.width - this.headerHeight, this.headerHeight + (this.padding << 1));

		for (int i = 0; i < tabs.size(); i++) {
			Screen tab = (Screen) tabs.elementAt(i);
			int tabFrame = 0;
			if (i == this.selected) {
				tabFrame = 1;
			}

			// Tab images are 25x19 with two frames stacked, and the selected tab uses the lower
			// one. Each tab gets a left cap and a mirrored right cap (transform 2 is the MIDP
			// mirror), and label frame i*2 plus 0 or 1 picks the normal or selected label.
			painter.drawRegion(Draw2.tabImage, 0, tabFrame * 19, 25, 19, 0, (this.innerX - this.padding) + i * this.itemWidth, this.y + this.headerHeight - 18, 0);
			painter.drawRegion(Draw2.tabImage, 0, tabFrame * 19, 25, 19, 2, (this.innerX - this.padding) + i * this.itemWidth + this.itemWidth - 25, this.y + this.headerHeight - 18, 0);
			Draw2.tabLabels.drawFrame((i << 1) + tabFrame, (this.innerX - this.padding) + i * this.itemWidth + this.itemWidth / 2, this.y + this.headerHeight / 2 + 3, 0, 3, painter);

			if (tab.marked) {
				painter.drawImage(Icons.checkIcon, (this.innerX - this.padding) + i * this.itemWidth + 5, this.y + 7, 0);
			}
		}

		Game.resetClip(painter);
		if (activeScreen != null) {
			Game.resetClip(painter);
			this.activeScreen.render(painter);
		}

		if (!Game.hideSoftButtons()) {
			for (int i = 0; i < children.size(); i++) {
				Button button = (Button) children.elementAt(i);
				button.draw(painter, button.posX, button.posY);
			}
		}
	}

	public final void update() {
		if (overlay != null) {
			overlay.update();
		}
		if (this.activeScreen != null) {
			this.activeScreen.update();

			// The active screen's mark is cleared on every update, so the check icon shows only on
			// tabs the player is not looking at.
			if (activeScreen.marked) {
				activeScreen.marked = false;
			}
		}

		PlayerPanel.ticker.update();
	}

	public final void processInput() {
		int oldSelected = this.selected;
		// Keys 4 and 6 step the tab left or right, clamped to the ends. releaseKey makes one press
		// move a single tab.
		if (Game.keyPressed[4]) {
			Game.releaseKey(4);
			if (this.selected > 0) {
				this.selected--;
			}
		} else if (Game.keyPressed[6]) {
			Game.releaseKey(6);
			if (this.selected < tabs.size() - 1) {
				this.selected++;
			}
		}
		// setSelectedIndex runs only when the index actually changed, so the active screen's show
		// and rebuild are not repeated every frame.
		if (oldSelected != this.selected) {
			this.setSelectedIndex(this.selected);
		}
		if (this.activeScreen != null) {
			this.activeScreen.processInput();
		}
		layoutChildren();
		tickChildren();
	}

	public final void handlePointer() {
		// the header's tabs take their taps first: the close button's area lies over the last one
		if (Game.pointerPressed && Game.isPointerIn(this.innerX - this.padding, this.y + this.headerHeight - 24, this.innerWidth + (this.padding << 1), 28)) {
			// Tab index is the tap's offset from the strip's left edge divided by itemWidth. With
			// itemWidth 48, a tap 100 pixels in gives tab 2.
			int i = (Game.pointerX - (this.innerX - this.padding)) / this.itemWidth;
			if (i >= 0 && i < tabs.size()) {
				this.selected = i;
				this.setSelectedIndex(this.selected);
			}
			// The tap is consumed so that the buttons and the active screen below do not also
			// react to it.
			Game.pointerPressed = false;
		}
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				((Button) children.elementAt(i)).handlePointer();
			}
		}
		if (this.activeScreen != null) {
			activeScreen.handlePointer();
		}
	}

	public final void setSelectedIndex(int index) {
		// selected is stored even when out of range, but activeScreen, children and show change
		// only for a valid index.
		this.selected = index;
		if (index >= 0 && index < tabs.size()) {
			this.activeScreen = (Screen) tabs.elementAt(index);
			this.rebuild(null, (byte) -1);
			this.activeScreen.show();
		}
	}

	private void rebuild(Button button, byte mode) {
		// Button order is first to fourth, skipping nulls, and the close button is always added
		// last.
		children.removeAllElements();
		if (this.activeScreen instanceof Screen2) {
			Screen2 tab = (Screen2) this.activeScreen;
			Button[] buttons = { tab.firstButton, tab.secondButton, tab.thirdButton, tab.fourthButton };
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] != null) {
					children.addElement(buttons[i]);
				}
			}
		}
		children.addElement(closeButton);
	}

	public static ListEntry findMemberById(short id) {
		if (GameState.player.clan == null) {
			return null;
		}

		ListEntry entry;
		for (int i = 0; i < GameState.player.clan.members.size(); i++) {
			entry = (ListEntry) GameState.player.clan.members.elementAt(i);
			// Entries whose id is -1 never match, so searching for -1 always returns null.
			if (entry.id != -1 && entry.id == id) {
				return entry;
			}
		}

		return null;
	}

	public static ListEntry findMemberByName(String name) {
		if (GameState.player.clan == null) {
			return null;
		}

		ListEntry entry;
		for (int i = 0; i < GameState.player.clan.members.size(); i++) {
			entry = (ListEntry) GameState.player.clan.members.elementAt(i);
			// Returns the first entry whose name equals the argument; name must not be null.
			if (name.compareTo(entry.name) == 0) {
				return entry;
			}
		}

		return null;
	}

	public static void removeMemberByName(String name) {
		if (GameState.player.clan == null) {
			return;
		}

		ListEntry entry;
		for (int i = 0; i < GameState.player.clan.members.size(); i++) {
			entry = (ListEntry) GameState.player.clan.members.elementAt(i);
			// Only the first matching entry is removed, so a duplicate name stays in the list.
			if (entry.name.compareTo(name) == 0) {
				GameState.player.clan.members.removeElementAt(i);
				return;
			}
		}

	}

	public final void markSelected(Screen screen) {
		// A screen is marked only while it is not the active one; the flag is set in every case.
		if (activeScreen != null && activeScreen != screen) {
			screen.marked = true;
		}
		selectionChanged = true;
	}

	public static void clears() {
		closeButton = null;
		selectionChanged = false;
	}
}
