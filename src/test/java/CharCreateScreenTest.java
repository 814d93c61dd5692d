import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** The rules of character creation: an empty name is refused, Back goes back, the class cycles through the five, a tap on a class box selects it once. */
public class CharCreateScreenTest {
	/**
	 * The tests share one client and its state, so each leaves the screen as it found it: an empty
	 * name and no dialog open.
	 */
	static OnepieceServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = CharacterCreationTest.start();
	}

	@Test
	public void anEmptyNameShowsEnterNameAndSendsNothing() throws Exception {
		Emulator.press(CharacterCreationTest.RIGHT_SOFT); // Create
		CharacterCreationTest.waitFor(() -> Game.activeDialog != null);
		String[] lines = ((PanelBase) Game.activeDialog).lines;
		// The dialog wraps its message over several lines; joined with spaces they give back the
		// whole text.
		StringBuffer text = new StringBuffer(lines[0]);
		for (int i = 1; i < lines.length; i++) {
			text.append(' ').append(lines[i]);
		}
		assertEquals(Constants.textEnterName, text.toString());
		// The pause lets a create request arrive if one was sent, so a count of one shows that
		// none was.
		Thread.sleep(300);
		assertEquals(1, server.received.size()); // the login only
		Emulator.press('5'); // fire: the dialog's close button
		CharacterCreationTest.waitFor(() -> Game.activeDialog == null);
		assertEquals(CharCreateScreen.instance, Game.currentScreen);
	}

	@Test
	public void backReturnsToTheScreenItCameFrom() throws Exception {
		Emulator.press(CharacterCreationTest.LEFT_SOFT); // Back
		CharacterCreationTest.waitFor(() -> Game.currentScreen == Game.loginScreen);
		CharCreateScreen.getInstance().show(); // as the server's character creation message does
		// Waiting for the change to end matters: keys pressed during it are dropped, and the next
		// test presses keys.
		CharacterCreationTest.waitFor(() -> CharacterCreationTest.shown(CharCreateScreen.instance));
	}

	@Test
	public void theClassCyclesFromFiveToOneAndBack() throws Exception {
		// From class 5, Down wraps to class 1 and Up wraps back to 5.
		CharacterCreationTest.selectClass(5);
		Emulator.press(CharacterCreationTest.DOWN);
		CharacterCreationTest.waitFor(() -> !CharacterCreationTest.classChangedFrom(1));
		Emulator.press(CharacterCreationTest.UP);
		CharacterCreationTest.waitFor(() -> !CharacterCreationTest.classChangedFrom(5));
		assertNull(Game.activeDialog);
		TextField name = (TextField) PanelsTest.field(CharCreateScreen.instance, "nameField");
		CharacterCreationTest.type("Zoro82"); // the name field takes the digits: they change no class
		CharacterCreationTest.waitFor(() -> "Zoro82".equals(name.getText()));
		assertEquals(5, CharacterCreationTest.selectedClass());
		name.setText(""); // the other tests start from an empty name
	}

	@Test
	public void aTapOnAClassBoxSelectsItOnceAndTheKeysGoOn() throws Exception {
		CharacterCreationTest.selectClass(3); // not the tapped box's class, so the tap is seen
		// The point lies inside the first box, below the top offset; the press and the release
		// together make one tap.
		Emulator.display().pointerPressed(15, 15 + GameState.topOffset); // the first box
		Emulator.display().pointerReleased(15, 15 + GameState.topOffset);
		CharacterCreationTest.waitFor(() -> !CharacterCreationTest.classChangedFrom(1));
		// Down goes on from the tapped class, 1 to 2, so the tap moved the selection once and the
		// keys still work.
		Emulator.press(CharacterCreationTest.DOWN);
		CharacterCreationTest.waitFor(() -> !CharacterCreationTest.classChangedFrom(2));
	}
}
