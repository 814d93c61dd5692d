import static org.junit.Assert.assertEquals;

import org.junit.Test;

import server.OnepieceServer;

/** An entry's action dialog from the server: its info and the orders of its menu reach the server. */
public class EntryTest {
	@Test
	public void theChosenActionsAreSent() throws Exception {
		OnepieceServer server = NoticeTest.enter();
		server.command("entry 7 Sunny 12 30 40 500");
		CharacterCreationTest.waitFor(() -> Game.activeDialog instanceof PlanetInfoScreen);
		PanelBase entry = Game.activeDialog;
		StarMapTest.tap(Constants.infoLabel);
		// The entry's id 7 and name Sunny from the command come back in the request.
		assertEquals("CONTACT 2 Sunny 7 0", NoticeTest.sent(server, "CONTACT"));
		StarMapTest.tap(Constants.menuLabel);
		// The menu replaces the entry's dialog, so a different dialog means the menu is open.
		CharacterCreationTest.waitFor(() -> Game.activeDialog != entry);
		StarMapTest.tap(Constants.dropLabel);
		assertEquals("ENTRY_ACTION 0 7", NoticeTest.sent(server, "ENTRY_ACTION"));
	}
}
