/**
 * Runs the character-creation screen as a lazily built singleton. The screen has a name field, a
 * column of head previews for classes 1 to 5, and a full preview of the chosen class. The class
 * can change through a command, the up and down keys or a tap on the preview column, and each
 * change sends the shared CharInfo through applyCharDefaults to set its appearance. The create
 * command sends the name, class, body and head only when the name is not empty. portraitTable
 * feeds randomised appearance; clears empties it and the singleton, and cinitclone refills it.
 */
public final class CharCreateScreen extends BaseScreen {
	private TextField nameField;
	private Button createButton;
	private CharInfo selectedChar;
	private ItemList headShowList = new ItemList("CreateChar_Screen.vecHeadShow");
	/**
	 * Twenty rows, four per class index 0 to 4, in the part order head, head gear, top and bottom
	 * used by applyCharDefaults; a row is found as classIndex * 4 + part.
	 */
	private static short[][] portraitTable;
	/**
	 * Pixel height of each preview row; it is also the width of the tappable column in
	 * handlePointer.
	 */
	private int rowHeight = 30;
	private Button backButton;
	private int panelHeight;
	/**
	 * Set back to null by clears and by GameScreen.show, so the next getInstance builds a new
	 * screen.
	 */
	public static CharCreateScreen instance = null;

	static {
		Static.regClass(9);
		// Fills portraitTable when the class loads, after the registration call.
		cinitclone();
	}

	public static void cinitclone() {
		portraitTable = new short[][] { { 1, 41 }, { -1, 2, 42 }, { 3, 43 }, { 44, 4 }, { 45, 24 }, { -1, 46, 25 }, { 47, 26 },{ 48, 27 }, { 49, 28 }, { -1, 29, 50 }, { 30, 51 }, { 31, 52 }, { 32, 53 }, { -1, 33, 58 }, { 34, 55 }, { 35, 56 }, { 36, 57 },  { -1, 37 }, { 38, 59 }, { 39, 60 } };
	}

	public static CharCreateScreen getInstance() {
		if (CharCreateScreen.instance == null) {
			CharCreateScreen.instance = new CharCreateScreen();
		}
		return CharCreateScreen.instance;
	}
	

	public final void onEnter(final BaseScreen from) {
		super.onEnter(from);
		// Each entry starts from a new CharInfo at the screen centre, 10 px above the name field
		// row, so no earlier choice carries over.
		this.selectedChar = new CharInfo((short) 0, (byte) 0, "", ScreenSize.centerX, this.panelHeight - 10);
		this.selectedChar.charClass = (byte) MathUtil2.randomRange(1, 6);
		// Defaults are applied without randomising, so the preview shows the fixed look of the
		// drawn class.
		this.selectedChar = applyCharDefaults(this.selectedChar, false);
		this.nameField.setText("");
	}

	public final void requestScreenChange() {
		Game.screenTransition = 2;
	}

	public CharCreateScreen() {
		// 55 px above the bottom edge; the name field and the preview character are both placed
		// from this value.
		this.panelHeight = ScreenSize.height - 55;
		this.nameField = new TextField(ScreenSize.centerX - 40, this.panelHeight, 80);
		this.nameField.setHint(Constants.textNameHint);
		this.createButton = new Button(Constants.textCreate, 0, this);
		this.backButton = new Button(Constants.textBack, 1, this);
		// Two command layouts: in the default one the name field's clear command is the centre
		// command, and in the alternate one back also acts as cancel and create as confirm.
		if (!Game.altLayout) {
			this.backButton = Draw2.placeCommand(this.backButton, 1);
			this.createButton = Draw2.placeCommand(this.createButton, 2);
			rightCommand = this.createButton;
			this.createButton = Draw2.placeCommand(this.createButton, 0);
			this.centerCommand = this.nameField.clearCommand;
			this.leftCommand = this.backButton;
		} else {
			this.backButton = Draw2.placeCommand(this.backButton, 2);
			this.createButton = Draw2.placeCommand(this.createButton, 1);
			this.leftCommand = this.createButton;
			this.centerCommand = this.backButton;
			this.cancelCommand = this.backButton;
			this.confirmCommand = this.createButton;
		}
		if (Game.hasPointer()) {
			this.nameField.setTouchMode(true);
		}
		// Adds one preview per class 1 to 5 in order, so list index i holds class i + 1, which
		// handlePointer relies on; onEnter later replaces selectedChar, which is left holding the
		// last preview.
		if (this.headShowList.size() == 0) {
			for (int i = 1; i < 6; ++i) {
				this.selectedChar = new CharInfo((short) 0, (byte) 0, "", 0, 0);
				this.selectedChar.charClass = (byte) i;
				this.selectedChar = applyCharDefaults(this.selectedChar, false);
				this.headShowList.addElement(this.selectedChar);
			}
		}
	}

	/**
	 * Command 0 creates, 1 goes back and 2 advances the class; the base handler runs after every
	 * command, unknown ones included.
	 */
	public final void handleCommand(final int command, final int param) {
		switch (command) {
		case 0: {
			// An empty name shows a prompt and sends nothing.
			if (this.nameField.getText().length() > 0) {
				NetworkManager.getInstance().createCharacter(this.nameField.getText(), this.selectedChar.charClass, this.selectedChar.body, this.selectedChar.head);
				break;
			}
			Game.showMessage(Constants.textEnterName);
			break;
		}
		case 1: {
			// Returns to the screen that opened this one and passes on that screen's own
			// predecessor; with no predecessor it falls back to the login screen.
			if (this.previous != null) {
				this.previous.onEnter(this.previous.previous);
				break;
			}
			Game.loginScreen.show();
			break;
		}
		case 2: {
			// Cycles through classes 1 to 5, so class 5 becomes 6, which is reset to 1.
			++this.selectedChar.charClass;
			if (this.selectedChar.charClass > 5) {
				this.selectedChar.charClass = 1;
			}
			this.selectedChar = applyCharDefaults(this.selectedChar, false);
			break;
		}
		}
		super.handleCommand(command, param);
	}

	public final void render(final Painter2 painter) {
		Game.paintBackground(painter);
		if (Game.hud != null) {
			Game.hud.paintBack(painter);
			Game.hud.paintMid(painter);
			Game.hud.paintFront(painter);
		}
		// Row i is centred at y = rowHeight / 2 + i * rowHeight + topOffset, so with rowHeight 30
		// the third row (i = 2) sits at 75 + topOffset; border frame 1 marks the selected class.
		for (int i = 0; i < this.headShowList.size(); ++i) {
			final Entity3 preview = (CharInfo) this.headShowList.elementAt(i);
			int frame = 0;
			if (preview.charClass == this.selectedChar.charClass) {
				frame = 1;
			}
			// The first pass that finds the border sheet unloaded only loads it, so borders show
			// from the next frame on.
			if (Draw2.borderFrames == null) {
				Draw2.borderFrames = new Animator(Bitmap.load("/interface/border.png"), 26, 26);
			} else {
				Draw2.borderFrames.drawFrame(frame, this.rowHeight / 2, this.rowHeight / 2 + i * this.rowHeight + GameState.topOffset, 0, 3, painter);
			}
			Entity3.paintHead(painter, preview.body, preview.head, preview.headGear, this.rowHeight / 2 + 2, this.rowHeight / 2 + i * this.rowHeight + 37 + GameState.topOffset, 2);
		}
		this.nameField.paint(painter);
		this.selectedChar.paintShadow(painter, this.selectedChar.x);
		this.selectedChar.paint(painter, this.selectedChar.x, this.selectedChar.y, true);
		if (this.selectedChar.chatBubble != null) {
			this.selectedChar.chatBubble.paint(painter);
		}
		super.render(painter);
	}

	@Override
	public final void update() {
		this.selectedChar.animate(10);
		if (Game.hud != null) {
			Game.hud.update();
		}
	}

	@Override
	public final void processInput() {
		this.nameField.update(); // it takes the keys while no dialog is over the screen
		// The class is read before the base input runs, and defaults are applied again only if a
		// key changed it.
		int charClass = this.selectedChar.charClass;
		super.processInput();
		if (Game.keyPressed[8]) {
			Game.releaseKey(8);
			++charClass;
		} else if (Game.keyPressed[2]) {
			Game.releaseKey(2);
			--charClass;
		}
		if (charClass != this.selectedChar.charClass) {
			// Wraps the class so that 6 becomes 1 and 0 becomes 5.
			if (charClass > 5) {
				this.selectedChar.charClass = 1;
			} else if (charClass < 1) {
				this.selectedChar.charClass = 5;
			} else {
				this.selectedChar.charClass = (byte) charClass;
			}
			this.selectedChar = applyCharDefaults(this.selectedChar, false);
		}
	}

	public final void handlePointer() {
		this.nameField.handlePointer();
		// The hit area is the left column, rowHeight wide and five rows tall; a pointer 95 px
		// below topOffset gives row 95 / 30 = 3, which is class 4, and the clamp keeps a hit on
		// the bottom edge from giving row 5.
		if (Game.isClickedIn(0, 0 + GameState.topOffset, this.rowHeight, this.rowHeight * 5)) {
			int row;
			if ((row = (Game.pointerY - GameState.topOffset) / this.rowHeight) > 4) {
				row = 4;
			}
			this.selectedChar.charClass = (byte) (row + 1);
			this.selectedChar = applyCharDefaults(this.selectedChar, false);
			// Clears the press so the base handler does not act on it as well.
			Game.pointerPressed = false;
		}
		super.handlePointer();
	}

	public final void setNameMaxLength(final int maxLength) {
		this.nameField.setMaxLength(maxLength);
	}

	/**
	 * Changes info in place and returns the same object. Classes 1 to 4 take fixed parts or, when
	 * randomize is set, random picks from their portraitTable rows, where class c reads class
	 * index c - 1. Classes 5 and 6 always take fixed parts. Any other class leaves the parts as
	 * they were. className is set only when the class is a valid index into classNames.
	 */
	public static CharInfo applyCharDefaults(final CharInfo info, boolean randomize) {
		switch (info.charClass) {
		case 1: {
			info.body = 0;
			if (randomize) {
				info.head = pickPortraitPart(0, 0);
			} else {
				info.head = 1;
			}
			if (randomize) {
				info.headGear = pickPortraitPart(0, 1);
			} else {
				info.headGear = -1;
			}
			if (randomize) {
				info.top = pickPortraitPart(0, 2);
			} else {
				info.top = 3;
			}
			if (randomize) {
				info.bottom = pickPortraitPart(0, 3);
			} else {
				info.bottom = 4;
			}
			info.weapon = -1;
			info.icon = 33;
			break;
		}
		case 2: {
			info.body = 0;
			if (randomize) {
				info.head = pickPortraitPart(1, 0);
			} else {
				info.head = 24;
			}
			if (randomize) {
				info.headGear = pickPortraitPart(1, 1);
			} else {
				info.headGear = -1;
			}
			if (randomize) {
				info.top = pickPortraitPart(1, 2);
			} else {
				info.top = 26;
			}
			if (randomize) {
				info.bottom = pickPortraitPart(1, 3);
			} else {
				info.bottom = 27;
			}
			info.weapon = 5;
			info.icon = 15;
			break;
		}
		case 3: {
			info.body = 0;
			if (randomize) {
				info.head = pickPortraitPart(2, 0);
			} else {
				info.head = 28;
			}
			if (randomize) {
				info.headGear = pickPortraitPart(2, 1);
			} else {
				info.headGear = -1;
			}
			if (randomize) {
				info.top = pickPortraitPart(2, 2);
			} else {
				info.top = 30;
			}
			if (randomize) {
				info.bottom = pickPortraitPart(2, 3);
			} else {
				info.bottom = 31;
			}
			info.weapon = 180;
			info.icon = 44;
			break;
		}
		case 4: {
			info.body = 0;
			if (randomize) {
				info.head = pickPortraitPart(3, 0);
			} else {
				info.head = 32;
			}
			if (randomize) {
				info.headGear = pickPortraitPart(3, 1);
			} else {
				info.headGear = -1;
			}
			if (randomize) {
				info.top = pickPortraitPart(3, 2);
			} else {
				info.top = 34;
			}
			if (randomize) {
				info.bottom = pickPortraitPart(3, 3);
			} else {
				info.bottom = 35;
			}
			info.weapon = 6;
			info.icon = 51;
			break;
		}
		case 5: {
			info.body = 0;
			info.head = 36;
			info.headGear = -1;
			info.top = 38;
			info.bottom = 39;
			info.weapon = 7;
			info.icon = 7;
			break;
		}
		case 6:
		{
			info.body = 8;
			info.head = -1;
			info.headGear = 11;
			info.top = 9;
			info.bottom = 10;
			info.weapon = -1;
			info.icon = 7;
			break;
		}
		}
		if (info.charClass < Constants.classNames.length) {
			info.className = Constants.classNames[info.charClass];
		}
		return info;
	}

	/**
	 * Reads row (classIndex << 2) + part and picks a random column within that row's length;
	 * classIndex 1 with part 2 reads row 6, { 47, 26 }. A pick may be -1, as in row 1, and the
	 * table must have been filled by cinitclone.
	 */
	private static short pickPortraitPart(final int classIndex, final int part) {
		return CharCreateScreen.portraitTable[(classIndex << 2) + part][MathUtil2.random(CharCreateScreen.portraitTable[(classIndex << 2) + part].length)];
	}

/**
 * Drops the singleton and the portrait table; cinitclone must run again before pickPortraitPart is
 * used.
 */
public static void clears(){
	instance = null;
	portraitTable = null;
}
}
