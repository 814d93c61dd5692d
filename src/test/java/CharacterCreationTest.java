import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** The start of onepiece with its server stand-in: a new account creates a character and enters a map. */
public class CharacterCreationTest {
	/**
	 * The soft and arrow keys are sent as negative key codes; digits and letters are pressed as
	 * characters.
	 */
	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;
	static final int UP = -1; // the arrow keys: on character creation 2 and 8 type into the name
	static final int DOWN = -2;

	/** Starts the stand-in on a free port and the MIDlet pointed at it; waits for character creation. */
	static OnepieceServer start() throws Exception {
		// Port 0 has the system choose a free port; port() returns the one bound, which the MIDlet
		// is pointed at.
		OnepieceServer server = new OnepieceServer(0);
		server.start();
		Emulator.start("GameMidlet", "onepiece", server.port());
		waitFor(() -> shown(CharCreateScreen.instance));
		return server;
	}

	/** The screen is current and its change is over: keys pressed during the change are dropped (Game.step). */
	static boolean shown(BaseScreen screen) {
		// Under the lock on Game.class the screen and its transition are read together, with no
		// frame between them.
		synchronized (Game.class) {
			return Game.currentScreen == screen && screen != null && Game.screenTransition == 0;
		}
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 100 ms, at most 200 times (about 20 s); the final check fails the test with
		// "timed out".
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	static int selectedClass() throws Exception {
		// selectedChar is private, so it is read by reflection.
		Field field = CharCreateScreen.class.getDeclaredField("selectedChar");
		field.setAccessible(true);
		return ((CharInfo) field.get(CharCreateScreen.instance)).charClass;
	}

	/** Presses down until the class is the given one. */
	static void selectClass(int charClass) throws Exception {
		// At most five presses, one full cycle of the classes; each waits for the class to change,
		// so no press is lost.
		for (int i = 0; i < 5 && selectedClass() != charClass; i++) {
			int before = selectedClass();
			Emulator.press(DOWN);
			waitFor(() -> classChangedFrom(before));
		}
		assertEquals(charClass, selectedClass());
	}

	static boolean classChangedFrom(int charClass) {
		try {
			return selectedClass() != charClass;
		} catch (Exception e) {
			// Rethrown unchecked so the check can be used inside a BooleanSupplier.
			throw new RuntimeException(e);
		}
	}

	static void type(String text) {
		for (int i = 0; i < text.length(); i++) {
			Emulator.press(text.charAt(i));
		}
	}

	@Test
	public void aCreatedCharacterReachesTheServerAndEntersTheMap() throws Exception {
		OnepieceServer server = start();
		assertEquals("LOGIN onepiece", server.received.elementAt(0));
		selectClass(5);
		type("Luffy");
		Emulator.press(RIGHT_SOFT); // Create
		waitFor(() -> server.received.size() == 2);
		assertEquals("CREATE_CHARACTER Luffy 5 0 36", server.received.elementAt(1));
		waitFor(() -> Game.currentScreen instanceof GameScreen);
		assertEquals(1, Game.map.id);
	}
}
