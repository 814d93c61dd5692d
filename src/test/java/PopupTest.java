/*
 * Shows the server's popups on the character creation screen. Each test sends a console command,
 * checks the popup's text, taps a button and waits for the line the client sends. The class starts
 * the client and server once, and PanelsTest reuses the same static server field. open closes any
 * dialog first, then waits for a dialog in the state expected for that popup kind.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

import server.OnepieceServer;
import support.Emulator;

/** The server's popups on onepiece: each opens from the stand-in's console and the player's answer reaches the server. */
public class PopupTest {
	static OnepieceServer server;

	@BeforeClass
	public static void startOnCharacterCreation() throws Exception {
		server = CharacterCreationTest.start();
	}

	/** Sends a console command and waits for the popup it opens. */
	static PanelBase open(String command, int state) throws Exception {
		// Without this, a dialog left over from an earlier test could satisfy the wait below.
		Game.closeDialog();
		assertTrue(server.command(command).startsWith("sent"));
		// The states used here are 0 for menu, url and item, 1 for wait, 2 for quest, 4 for page,
		// 5 for skills and 10 for info.
		CharacterCreationTest.waitFor(() -> Game.activeDialog != null && Game.activeDialog.state == state);
		Emulator.screen(ScreenSize.width, ScreenSize.height); // it paints
		return Game.activeDialog;
	}

	/**
	 * Sends both the press and the release at the same point, a full tap.
	 */
	static void tap(Button button) {
		Emulator.display().pointerPressed(button.posX, button.posY);
		Emulator.display().pointerReleased(button.posX, button.posY);
	}

	/**
	 * Needs an exact match of a whole sent line; the wait gives up after 200 polls 100 ms apart.
	 */
	static void received(String line) throws Exception {
		CharacterCreationTest.waitFor(() -> server.received.contains(line));
	}

	static String text(PanelBase popup) {
		return String.join("\n", popup.lines);
	}

	@Test
	public void aButtonAnswersItsIndex() throws Exception {
		PanelBase popup = open("menu Choose a side|Marines|Pirates", 0);
		assertEquals("Choose a side", text(popup));
		tap((Button) popup.items.get(1));
		received("OPTION 1");
	}

	@Test
	public void anAcceptedQuestIsSentAndARefusedOneOnlyCloses() throws Exception {
		PanelBase popup = open("quest 7 1 1 50 Lost map|Find the map|Maps:0:3", 2);
		assertTrue(text(popup), text(popup).contains("Maps: 0/3"));
		tap((Button) popup.items.get(0)); // Accept
		received("QUEST 2 7");
		// A refused offer must send nothing, so the count of received lines must stay the same.
		int before = server.received.size();
		popup = open("quest 8 1 0 70 Other map|Find it", 2); // an offer: its reward, and only Close
		assertEquals(GameMidlet.format(Text.questOfferFormat, 70), String.join(" ", popup.lines));
		assertEquals(1, popup.items.size());
		tap(popup.closeButton);
		CharacterCreationTest.waitFor(() -> Game.activeDialog == null);
		assertEquals(before, server.received.size());
	}

	@Test
	public void aPageIsAnswered() throws Exception {
		PanelBase popup = open("page 9 News|The ship sails at noon.", 4);
		tap((Button) popup.items.get(0)); // OK
		received("PAGE 0 9");
		assertTrue(Game.activeDialog == null);
	}

	@Test
	public void skillsAndCharacterInfoAreShown() throws Exception {
		assertEquals("Slash Level 3\nFire Ball Level 1", text(open("skills Slash:3|Fire Ball:1", 5)));
		assertEquals("Info: Zoro", open("info 12 80 100 4 Zoro|Swordsman", 10).title);
	}

	@Test
	public void theWaitingPopupTimesOut() throws Exception {
		open("wait Loading", 1);
		// Runs 1201 steps of Game.step on this thread, so the timeout comes from the step count
		// and not from real time.
		for (int i = 0; i <= 1200; i++) {
			Game.step();
		}
		assertEquals(Text.timeoutNotice, String.join(" ", Game.activeDialog.lines));
	}

	@Test
	public void aLinkOpensItsUrl() throws Exception {
		// Collects the text of every emulator message; a link that is followed shows up as a
		// message containing "URL: " and the address.
		Vector<String> requests = new Vector<>(); // what the device is asked to open
		Message.addListener((level, title, text, e) -> requests.add(text));
		PanelBase popup = open("url Visit our site|http://127.0.0.1/news", 0);
		assertEquals("Visit our site", text(popup));
		tap((Button) popup.items.get(0)); // Visit
		CharacterCreationTest.waitFor(() -> requests.toString().contains("URL: http://127.0.0.1/news"));
	}
}
