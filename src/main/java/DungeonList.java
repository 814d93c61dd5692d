/**
 * A list screen of dungeon entries with two commands: enter a dungeon, or continue one when
 * dungeonOpen is set, and close. Each command sends a dungeon request with its own code. Each
 * entry draws an icon, an optional state overlay, its name with level, and the name of the
 * assigned player. The static fields hold the shared entry list, the open flag and an instance;
 * cinitclone sets the first two when the class is initialised, and clears resets all three.
 */
public final class DungeonList extends ListScreen {
	public static void cinitclone() {
		dungeonEntries = new ItemList("ListDungeon.vecDungeon");
		dungeonOpen = false;
	}

	static {
		Static.regClass(46);
		cinitclone();
	}

	private Button dungeonButton = new Button(Constants.enterDungeonText, 0, this);
	private Button closeButton = new Button(Constants.closeText, 1, this);

	public DungeonList(byte kind, ItemList entries, String title) {
		super((byte) -4, entries, title, 180, 180);
		commands.removeAllElements();
		// The label is chosen once, when the screen is built, so a later change of dungeonOpen
		// does not relabel a list that is already showing.
		if (dungeonOpen) {
			dungeonButton.label = Constants.continueDungeonText;
		}
		selectedCommand = null;
		commands.addElement(dungeonButton);
		commands.addElement(closeButton);
		setCommandList(0, commands);
	}

	public final void handleCommand(int command, int param) {
		switch (command) {
			case 0:
				NetworkManager.getInstance().requestDungeon((byte) 1);
				break;
			case 1:
				NetworkManager.getInstance().requestDungeon((byte) 2);
				// Closing sends request code 2 before the main screen is shown again.
				Game.mainScreen.show();
				break;
			default:
				super.handleCommand(command, param);
				break;
		}
	}

	public final void drawEntry(Painter2 painter, ChatTarget target, int x, int y, int width, int height) {
		String label = target.name;
		// A negative level leaves the name bare; for example, name "Cave" with level 3 shows "Cave
		// - 3".
		if (target.level >= 0) {
			label = label + " - " + target.level;
		}
		painter.drawImage(Draw2.dungeonIcon, x + 8, y + 6, 3);
		// State 1 draws overlay frame 2 and state 2 draws frame 1; any other state draws no
		// overlay.
		if (target.state == 1) {
			Draw2.dungeonStateSprite.drawFrame(2, x + 8, y + 6, 0, 3, painter);
		}
		if (target.state == 2) {
			Draw2.dungeonStateSprite.drawFrame(1, x + 8, y + 6, 0, 3, painter);
		}
		Draw2.drawTextWithBorder(painter, label, x + 20, y, 0, (byte) 0, (byte) 7);
		Fonts.textFont.drawString(painter, Player.nameOf(target.assign), x + textX, y + 17, 0);
	}

	public static void clears() {
		dungeonEntries = null;
		dungeonOpen = false;
		instance = null;
	}

	public static ItemList dungeonEntries;
	public static boolean dungeonOpen;
	public static DungeonList instance;
}
