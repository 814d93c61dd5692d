import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** A notice from the server shows in the bubble; a tap on it opens its answers; the one chosen reaches the server. */
public class NoticeTest {
	/** Starts the program with its stand-in and enters a map, where the server's messages come; waits until the map is loaded (its requests sent). */
	static OnepieceServer enter() throws Exception {
		OnepieceServer server = CharacterCreationTest.start();
		server.command("enter 1 240 240");
		// Keys pressed during the screen change are dropped, so the helper waits until it has
		// ended as well as for the map.
		CharacterCreationTest.waitFor(() -> CharacterCreationTest.shown(Game.gameScreen) && GameState.mapReady);
		return server;
	}

	/** Waits for the client to send a message of the given kind and returns it (the monsters' state requests may come after it). */
	static String sent(OnepieceServer server, String kind) throws Exception {
		// The wait cannot return the message, so it is looked up again once it is there.
		CharacterCreationTest.waitFor(() -> newest(server, kind) != null);
		return newest(server, kind);
	}

	/** The newest message of the given kind that the client sent, or null. */
	static String newest(OnepieceServer server, String kind) {
		// Searching from the end returns the latest of several messages of the kind.
		for (int i = server.received.size() - 1; i >= 0; i--) {
			// The trailing space keeps a kind from matching a longer one, such as CLAN against
			// CLAN_CHAT.
			if (((String) server.received.elementAt(i)).startsWith(kind + " ")) {
				return (String) server.received.elementAt(i);
			}
		}
		return null;
	}

	@Test
	public void aTappedNoticeIsAnswered() throws Exception {
		OnepieceServer server = enter();
		server.command("notice 0 Nami");
		CharacterCreationTest.waitFor(() -> InterfaceHud.activeNotice != null);
		Thread.sleep(300); // the bubble slides in
		// The bubble sits at the top middle of the screen.
		Emulator.display().pointerPressed(ScreenSize.centerX, 10);
		CharacterCreationTest.waitFor(() -> Game.activeDialog != null);
		assertEquals(Game.chatScreen.acceptButton, ((PanelBase) Game.activeDialog).items.elementAt(0));
		Button decline = Game.chatScreen.declineButton;
		Emulator.display().pointerPressed(decline.posX, decline.posY);
		assertEquals("NOTICE_ANSWER 0 Nami 1 0", sent(server, "NOTICE_ANSWER"));
		assertNull(InterfaceHud.activeNotice); // queued once, gone once answered
		assertEquals(0, InterfaceHud.noticeList.size());
	}
}
