/*
 * Starts the game MIDlet in a headless emulator, waits for its canvas to draw three frames, then
 * checks that a message box is the active scene on the current display and samples the painted
 * pixels for the black background, the box's white border and fill, and white text inside it.
 */
package game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.core.MessageBox;
import support.Emulator;

import org.junit.Test;

public class GameMidletTest {
    @Test
    public void startShowsTheWaitMessageOnTheTickingCanvas() throws Exception {
        Emulator.start("game.main.GameMidlet", "core.jad");
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms, so the loop stops at the third frame or at the ten-second deadline.
        while (GameCanvas2.frameCount < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(GameCanvas2.frameCount >= 3);
        assertTrue(GameCanvas2.activeScene instanceof MessageBox);
        assertEquals(GameCanvas2.canvas, Emulator.display().getCurrent());

        int w = GameCanvas2.width;
        int[] rgb = Emulator.screen(w, GameCanvas2.height);
        // the box (margin 10 on a 176-wide screen) over the black background, with its white border
        assertEquals(0x000000, rgb[5 * w + 5] & 0xffffff);
        // The box is 80 rows tall and ends 38 rows above the bottom, so a 208-high screen puts its
        // top border on row 90.
        int boxTop = GameCanvas2.height - 80 - 38;
        assertEquals(0xffffff, rgb[boxTop * w + w / 2] & 0xffffff);
        assertEquals(0x203050, rgb[(boxTop + 5) * w + 20] & 0xffffff);
        int text = 0;
        for (int y = boxTop + 1; y < boxTop + 79; y++) {
            // Starting at 11 and stopping before w - 11 skips the border columns at the margin of
            // 10, so only white text inside the box is counted.
            for (int x = 11; x < w - 11; x++) {
                if ((rgb[y * w + x] & 0xffffff) == 0xffffff) {
                    text++;
                }
            }
        }
        assertTrue("the wait message is drawn in the box", text > 20);
    }
}
