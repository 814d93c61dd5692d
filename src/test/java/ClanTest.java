import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** The clan window from the server: its four tabs show the clan's members and info; clan chat is sent. */
public class ClanTest {
	/** Taps the middle of a tab's header (the close button's area lies over the last one's) and returns the screen painted. */
	static int[] tapTab(TabPanel window, int tab) throws Exception {
		// x is the tab's column from innerX less the padding, plus half a tab width; for tab 2
		// with itemWidth 40 that is 100 px past that edge. y is half the header's height.
		Emulator.display().pointerPressed(window.innerX - window.padding + tab * window.itemWidth + window.itemWidth / 2, window.y + window.headerHeight / 2);
		CharacterCreationTest.waitFor(() -> window.activeScreen == window.tabs.elementAt(tab));
		// Taking the screen paints it, so the pixels checked show the tab just selected.
		return Emulator.screen(ScreenSize.width, ScreenSize.height); // paints the tab
	}

	@Test
	public void tabsShowTheClanAndClanChatIsSent() throws Exception {
		OnepieceServer server = NoticeTest.enter();
		server.command("clan Straw Luffy Zoro:12:Mate:1 Nami:10:Navigator:0");
		CharacterCreationTest.waitFor(() -> Game.currentScreen instanceof TabPanel);
		TabPanel window = (TabPanel) Game.currentScreen;
		int[] screen = tapTab(window, 1);
		assertEquals("Zoro (12) Mate", window.listPanel.data.elementAt(0));
		// The first member's line sits one lineHeight and the margin below the list's top; half a
		// font height more hits its text. Times the width gives that row's offset.
		int row = (window.listPanel.top + Game.lineHeight + window.listPanel.margin + Game.fontHeight / 2) * ScreenSize.width; // the first member's line
		int drawn = 0;
		// Counts pixels in the left half that differ from the one at left + 2; any difference
		// means text drawn over the box.
		for (int x = window.listPanel.left + 2; x < window.listPanel.left + window.listPanel.width / 2; x++) {
			drawn += screen[row + x] != screen[row + window.listPanel.left + 2] ? 1 : 0;
		}
		assertTrue("the members are drawn in the box", drawn > 0);
		tapTab(window, 2);
		assertEquals("Nami", ((ListEntry) window.clanPanel.context.members.elementAt(1)).name);
		tapTab(window, 3);
		assertEquals(Constants.clanInfoLabels[2] + "2", window.detailPanel.data.elementAt(2));
		tapTab(window, 0);
		// Typing starts only once the tab's input field has the input.
		CharacterCreationTest.waitFor(() -> Game.inputField == window.topPanel.input);
		CharacterCreationTest.type("Ahoy");
		Thread.sleep(200);
		Button send = window.topPanel.firstButton;
		Emulator.display().pointerPressed(send.posX, send.posY);
		assertEquals("CLAN_CHAT Ahoy", NoticeTest.sent(server, "CLAN_CHAT"));
	}
}
