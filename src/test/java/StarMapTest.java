/*
 * Drives the star map through a test server: a console command opens it with two pages, taps on
 * Next and Prev send COMMAND frames, and reflection reads the screen's private row offsets to show
 * which page is drawn. Both helpers read Game.activeDialog, so they only work while the star map
 * is that dialog.
 */
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** The star map opens on the server's first page; Next and Prev page through the server's pages, whose rows it draws. */
public class StarMapTest {
	/**
	 * rowOffsets is private, so it is read by reflection; a missing field or denied access becomes
	 * a RuntimeException that fails the calling test.
	 */
	static int[] rows() {
		try {
			Field field = StarMapScreen.class.getDeclaredField("rowOffsets");
			field.setAccessible(true);
			return (int[]) field.get(Game.activeDialog);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Presses on every button whose label matches; each item is cast to Button, so any other kind
	 * of item throws.
	 */
	static void tap(String label) {
		for (int i = 0; i < Game.activeDialog.items.size(); i++) {
			Button button = (Button) Game.activeDialog.items.elementAt(i);
			if (label.equals(button.label)) {
				Emulator.display().pointerPressed(button.posX, button.posY);
			}
		}
	}

	@Test
	public void pagesForwardAndBack() throws Exception {
		OnepieceServer server = NoticeTest.enter();
		server.command("starmap 1,0,1 0,1,1");
		CharacterCreationTest.waitFor(() -> Game.activeDialog instanceof StarMapScreen);
		// Rows 1 and 2 of the first page "1,0,1"; after Next they must follow the second page
		// "0,1,1".
		assertEquals(1, rows()[1]);
		assertEquals(0, rows()[2]);
		tap(Constants.nextLabel);
		assertEquals("COMMAND 0 0", NoticeTest.sent(server, "COMMAND"));
		CharacterCreationTest.waitFor(() -> rows()[1] == 0);
		assertEquals(1, rows()[2]);
		tap(Constants.prevLabel);
		CharacterCreationTest.waitFor(() -> rows()[1] == 1);
		assertEquals("COMMAND 1 0", NoticeTest.newest(server, "COMMAND"));
	}
}
