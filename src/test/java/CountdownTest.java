import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import server.OnepieceServer;

/** A countdown from the server shows in a dialog that closes when it runs out; its time reads MM:SS, and H:MM from an hour on. */
public class CountdownTest {
	@Test
	public void theServersCountdownClosesWhenItRunsOut() throws Exception {
		OnepieceServer server = NoticeTest.enter();
		server.command("countdown 2 The ship leaves");
		CharacterCreationTest.waitFor(() -> Game.activeDialog != null && Game.activeDialog.state == 6);
		assertEquals("The ship leaves", Game.activeDialog.lines[0]);
		CharacterCreationTest.waitFor(() -> Game.activeDialog == null);
	}

	@Test
	public void minutesAndHours() {
		assertEquals("00:59", CountdownTimer.formatTime(59));
		// 125 s is 2 min 5 s, so "02:05".
		assertEquals("02:05", CountdownTimer.formatTime(125));
		assertEquals("12:34", CountdownTimer.formatTime(754));
		// 3725 s is 1 h 2 min 5 s; the seconds are dropped from an hour on, so "1:02", or "1 02"
		// when painted as the separator is blanked.
		String hours = CountdownTimer.formatTime(3725); // the separator blinks
		assertTrue(hours, hours.equals("1:02") || hours.equals("1 02"));
	}
}
