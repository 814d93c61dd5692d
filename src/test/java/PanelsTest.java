/*
 * Drives the client on a map through the dungeon list, item combining, item info and the text
 * prompt, each opened by a console command on OnepieceServer, then waits for the line the client
 * sends back. The class shares one client and server across its tests, started once in
 * startOnTheMap, which also hands that server to PopupTest. PopupTest's open, tap and received
 * helpers then work against it. paint renders a full frame, and the tests call it before tapping a
 * screen's buttons.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** The dungeon list, item combining, item info and the text prompt on the map: each opens from the stand-in's console and its requests reach the server. */
public class PanelsTest {
	static OnepieceServer server;

	@BeforeClass
	public static void startOnTheMap() throws Exception {
		server = CharacterCreationTest.start();
		server.command("enter 1 240 240");
		CharacterCreationTest.waitFor(() -> Game.currentScreen instanceof GameScreen);
		// PopupTest's open and received read its own static server field, so it must point at this
		// server before any helper is called.
		PopupTest.server = server;
	}

	static void paint() {
		Emulator.screen(ScreenSize.width, ScreenSize.height);
	}

	@Test
	public void aDungeonIsEnteredOrContinuedAndTheListClosed() throws Exception {
		// A title and two entries give the list two items; mode 0 labels the first command Enter,
		// and mode 1 below labels it Continue.
		server.command("dungeons 0 Dungeons|Cave:10|Tower:20");
		CharacterCreationTest.waitFor(() -> Game.currentScreen instanceof DungeonList);
		DungeonList list = (DungeonList) Game.currentScreen;
		assertEquals(2, list.items.size());
		paint();
		Button enter = (Button) list.commands.get(0);
		assertEquals(Constants.enterDungeonText, enter.label);
		PopupTest.tap(enter);
		PopupTest.received("DUNGEON 1");

		server.command("dungeons 1 Dungeons|Cave:10");
		// A second list must be a new instance, so the wait checks that it is not the old list;
		// instanceof alone would pass at once.
		CharacterCreationTest.waitFor(() -> Game.currentScreen != list && Game.currentScreen instanceof DungeonList);
		assertEquals(Constants.continueDungeonText, ((Button) ((DungeonList) Game.currentScreen).commands.get(0)).label);
		paint();
		PopupTest.tap((Button) ((DungeonList) Game.currentScreen).commands.get(1)); // Close
		PopupTest.received("DUNGEON 2");
		// Close sends DUNGEON 2 and returns to the game screen, and later tests need the map
		// ready.
		CharacterCreationTest.waitFor(() -> Game.currentScreen == Game.gameScreen && GameState.mapReady);
	}

	/**
	 * getDeclaredField looks only at the owner's own class, not its superclasses, and
	 * setAccessible lets the tests read private fields such as the chat's buttons.
	 */
	static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void theChosenIngredientsAreSentAndTheResultShown() throws Exception {
		server.command("combine Make a sword|20:1:5:1|21:1:6:2|22:1:7:3");
		CharacterCreationTest.waitFor(() -> Game.currentScreen instanceof Chat);
		Chat chat = (Chat) Game.currentScreen;
		paint();
		PopupTest.tap((Button) field(chat, "quantityButton")); // Quantity
		CharacterCreationTest.waitFor(() -> Game.activeDialog instanceof InputDialog && Game.inputField == InputDialog.textField);
		// The quantity typed here, 3, is the last number of the ITEM line that Join sends below.
		CharacterCreationTest.type("3"); // the field takes the digit
		paint();
		PopupTest.tap((Button) Game.activeDialog.items.get(0)); // OK
		CharacterCreationTest.waitFor(() -> Game.activeDialog == null);
		PopupTest.tap((Button) field(chat, "combineButton")); // Join
		PopupTest.received("ITEM 1 1 20 1 3");
		GameItem[] items = (GameItem[]) field(chat, "items");
		// The first item reappears once the ingredients' animation ends; its count then equals the
		// quantity typed.
		CharacterCreationTest.waitFor(() -> Game.activeDialog == null && !items[0].hidden); // the ingredients flew into the result
		assertEquals(3, items[0].count);
		paint();
		Emulator.press('5'); // Confirm
		PopupTest.received("ITEM 1 4 0 0 0");
	}

	@Test
	public void itemInfoShowsRequirementsAndBonusesAndAnActionIsSent() throws Exception {
		// Stat type 200 is above 127; the expected bonus line uses Constants.statNames[0], since
		// 200 % 5 = 0.
		PanelBase popup = PopupTest.open("item 0 42 5 12 3 Iron sword|0:15|200:3", 0); // a stat type above 127
		String text = String.join(" ", popup.lines);
		for (String line : new String[] { "Iron sword +12", Constants.levelLabel + ": 5", Constants.quantityLabel + 3, Constants.upgradeLabel + 12,
				Constants.upgradeBonusTexts[1], Constants.statNames[0] + " +15", Constants.statNames[200 % 5] + " +3" }) {
			assertTrue(text, text.contains(line));
		}
		assertEquals("Use Drop Close", StatPointsTest.labels(popup));
		PopupTest.tap((Button) popup.items.get(0));
		// The first button, Use, sends the item's id 42 and its quantity 3.
		PopupTest.received("ITEM 0 0 42 0 3");
		popup = PopupTest.open("item 5 43 1 0 2 Gift box", 0);
		PopupTest.tap((Button) popup.items.get(0)); // Give
		PopupTest.received("ITEM 0 5 43 5 2");
	}

	@Test
	public void thePromptReturnsTheTextTyped() throws Exception {
		// With mode 0, the text only goes to Game.pendingText and no dialog opens; mode 1 below
		// opens a popup in state 0.
		server.command("prompt 0 A prompt while idle");
		CharacterCreationTest.waitFor(() -> "A prompt while idle".equals(Game.pendingText));
		assertEquals(null, Game.activeDialog);
		PanelBase popup = PopupTest.open("prompt 1 Name your ship", 0);
		assertEquals("Name your ship", popup.lines[0]);
		CharacterCreationTest.type("Merry");
		PopupTest.tap((Button) popup.items.get(0)); // OK
		PopupTest.received("TEXT Merry");
	}
}
