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
		PopupTest.server = server;
	}

	static void paint() {
		Emulator.screen(ScreenSize.width, ScreenSize.height);
	}

	@Test
	public void aDungeonIsEnteredOrContinuedAndTheListClosed() throws Exception {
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
		CharacterCreationTest.waitFor(() -> Game.currentScreen != list && Game.currentScreen instanceof DungeonList);
		assertEquals(Constants.continueDungeonText, ((Button) ((DungeonList) Game.currentScreen).commands.get(0)).label);
		paint();
		PopupTest.tap((Button) ((DungeonList) Game.currentScreen).commands.get(1)); // Close
		PopupTest.received("DUNGEON 2");
		CharacterCreationTest.waitFor(() -> Game.currentScreen == Game.gameScreen);
	}
}
