import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** The stat tab of the character window: points spent reach the server, its new values are shown; no points, no spending. */
public class StatPointsTest {
	/**
	 * The 200 ms pause lets the game handle the tap before the caller checks what it did.
	 */
	static void tap(int x, int y) throws InterruptedException {
		Emulator.display().pointerPressed(x, y);
		Emulator.display().pointerReleased(x, y);
		Thread.sleep(200);
	}

	/** A tap on the first stat of the potential tab. */
	static void tapFirstStat() throws InterruptedException {
		PlayerPanel panel = Game.playerPanel;
		// One and a half lines below the margin, plus 2 px, lands on the first stat line, under
		// the points line. With a 16 px line height that is 24 + 2 px below the margin.
		tap(panel.labelX + 5, panel.labelY + panel.margin + Game.lineHeight * 3 / 2 + 2);
	}

	@Test
	public void pointsSpentOnAStatAreSentAndItsNewValueShown() throws Exception {
		OnepieceServer server = CharacterCreationTest.start();
		server.command("stats 3");
		CharacterCreationTest.waitFor(() -> Game.playerPanel instanceof ListPanel);
		tap(PlayerPanel.originX + PlayerPanel.panelWidth / 2, PlayerPanel.originY + 12); // the potential tab
		CharacterCreationTest.waitFor(() -> Game.playerPanel.selectedTab == 1);
		tap(Game.playerPanel.labelX + 5, Game.playerPanel.labelY + Game.playerPanel.margin + 2); // the points line above the stats
		assertNull(Game.activeDialog);
		tapFirstStat(); // 3 points offer +1, +2, +3
		CharacterCreationTest.waitFor(() -> Game.activeDialog != null);
		assertEquals("+1 +2 +3 ", labels(Game.activeDialog)); // and the close icon
		// Index 1 is +2. The stat goes from 5 to 7, and the server gets STAT_POINTS 0 2.
		PopupTest.tap((Button) Game.activeDialog.items.get(1));
		CharacterCreationTest.waitFor(() -> Level.stats[0].value == 7);
		assertEquals("STAT_POINTS 0 2", server.received.lastElement());
		Emulator.screen(ScreenSize.width, ScreenSize.height);

		tapFirstStat(); // the last point is spent at once
		CharacterCreationTest.waitFor(() -> Level.freePoints == 0);
		assertEquals("STAT_POINTS 0 1", server.received.lastElement());
		assertEquals(8, Level.stats[0].value);

		tapFirstStat(); // none left: a tap does nothing
		assertNull(Game.activeDialog);
		// The server now grants 2 points but puts the first stat at 80, where no popup may open.
		server.command("stats 2 80");
		CharacterCreationTest.waitFor(() -> Level.stats[0].value == 80);
		tapFirstStat(); // a stat at 80 takes no more
		assertNull(Game.activeDialog);
		server.command("stats 0 8");
		// With keys instead of taps, Add stays reachable with no points left and answers with the
		// notice below.
		Game.touchMode = false; // with keys, the focused Add button says there are none
		Emulator.press('4');
		Emulator.press('6');
		CharacterCreationTest.waitFor(() -> Level.freePoints == 0);
		Emulator.press('5');
		CharacterCreationTest.waitFor(() -> Game.activeDialog != null);
		assertEquals(Constants.noPointsText, String.join(" ", Game.activeDialog.lines));
		// The notice sends nothing. The last line the server got is still the one from the earlier
		// spend.
		assertEquals("STAT_POINTS 0 1", server.received.lastElement());
		PopupTest.tap(Game.activeDialog.closeButton);
		CharacterCreationTest.waitFor(() -> Game.activeDialog == null);
		Emulator.press(CharacterCreationTest.RIGHT_SOFT); // the window's back button
		CharacterCreationTest.waitFor(() -> Game.playerPanel == null);
		// The tick must advance after the window closes, which shows the game loop was not left
		// stopped.
		long tick = Game.tick;
		CharacterCreationTest.waitFor(() -> Game.tick > tick); // the game goes on
	}

	static String labels(PanelBase popup) {
		StringBuilder labels = new StringBuilder();
		for (Object button : popup.items) {
			labels.append(labels.length() > 0 ? " " : "").append(((Button) button).label);
		}
		return labels.toString();
	}
}
