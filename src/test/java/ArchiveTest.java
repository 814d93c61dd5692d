import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** The daily achievements from the server: a finished one is claimed with a tap, an unfinished one cannot be claimed. */
public class ArchiveTest {
	@Test
	public void onlyAFinishedAchievementIsClaimed() throws Exception {
		OnepieceServer server = NoticeTest.enter();
		server.command("archive Fish:3/3 Sail:1/5");
		CharacterCreationTest.waitFor(() -> Game.activeDialog instanceof ArchiveDialog);
		// Index 1 is Sail, the second entry of the command; at 1 of 5 it is not finished and
		// cannot be claimed.
		ArchiveEntry sail = (ArchiveEntry) ArchiveDialog.archive.elementAt(1);
		assertEquals(1, sail.progress);
		assertEquals(5, sail.total);
		ArchiveDialog dialog = (ArchiveDialog) Game.activeDialog;
		// Rows start 38 px below the panel's top, so a tap 10 px into a row lands in it; the
		// second row is one rowHeight lower.
		int x = dialog.panelX + dialog.panelWidth / 2;
		int top = dialog.panelY + 38;
		Emulator.display().pointerPressed(x, top + dialog.rowHeight + 10); // Sail: not finished
		CharacterCreationTest.waitFor(() -> dialog.selectedIndex == 1);
		// The pause gives a claim time to arrive, so the null that follows shows the unfinished
		// row sent nothing.
		Thread.sleep(200);
		assertNull(NoticeTest.newest(server, "ARCHIVE"));
		Emulator.display().pointerPressed(x, top + 10); // Fish
		assertEquals("ARCHIVE 0 1", NoticeTest.sent(server, "ARCHIVE"));
		PopupTest.tap(dialog.backButton); // the close icon at the top right
		CharacterCreationTest.waitFor(() -> Game.activeDialog == null);
	}
}
