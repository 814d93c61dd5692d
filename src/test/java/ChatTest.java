import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** A chat message from the server shows in the chat panel and the log with its time; a message the player writes is sent; a tapped message's options reach the server; the keys choose the message a reply goes to. */
public class ChatTest {
	@Test
	public void messagesShowWithTheirTimeAndAWrittenOneIsSent() throws Exception {
		OnepieceServer server = NoticeTest.enter();
		server.command("chat Zoro Where is the ship");
		CharacterCreationTest.waitFor(() -> Game.currentScreen == Game.chatScreen);
		ListEntry first = (ListEntry) Game.chatScreen.items.elementAt(0);
		assertEquals("Zoro", first.sender);
		// The entries carry the time the message came, which equals Game.timeText() read now.
		assertEquals(Game.timeText(), first.tag);
		ListEntry last = (ListEntry) Game.chatScreen.items.lastElement();
		assertTrue(last.timeText, last.timeText.startsWith("0")); // the minutes the message lasts: 05:00 or less
		ListEntry logged = (ListEntry) Game.chatLog.items.elementAt(0);
		assertEquals("Zoro", logged.sender);
		assertEquals(Game.timeText(), logged.timeText);

		Emulator.press(CharacterCreationTest.LEFT_SOFT); // Write
		// Typing starts only once the dialog's text field has the input, or the keys would go
		// elsewhere.
		CharacterCreationTest.waitFor(() -> Game.activeDialog instanceof InputDialog && Game.inputField == InputDialog.textField);
		CharacterCreationTest.type("Ahoy");
		// The pause lets the typed keys reach the field before OK is tapped.
		Thread.sleep(200);
		Button ok = (Button) Game.activeDialog.items.elementAt(0);
		Emulator.display().pointerPressed(ok.posX, ok.posY);
		assertEquals("CHAT  Ahoy", NoticeTest.sent(server, "CHAT"));

		// 2 px below the list's top is the first message.
		Emulator.display().pointerPressed(Game.chatScreen.left + 10, Game.chatScreen.top + 2); // the message: its options
		CharacterCreationTest.waitFor(() -> Game.activeDialog != null);
		StarMapTest.tap(Constants.forwardLabel);
		assertEquals("CONTACT 7 Zoro 1 0", NoticeTest.sent(server, "CONTACT"));

		server.command("chat Nami Aye");
		CharacterCreationTest.waitFor(() -> Game.chatScreen.items.size() == 6);
		Emulator.press(CharacterCreationTest.UP);
		// Up selects index 0, Zoro's message; Down jumps to index 3, where Nami's message starts,
		// so a message spans several items.
		CharacterCreationTest.waitFor(() -> Game.chatScreen.selectedIndex == 0);
		Emulator.press(CharacterCreationTest.DOWN); // the keys select Nami's message, under Zoro's: a reply goes to her
		CharacterCreationTest.waitFor(() -> Game.chatScreen.selectedIndex == 3);
		assertEquals("Nami", Game.chatScreen.current.name);
	}
}
