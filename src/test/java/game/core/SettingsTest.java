package game.core;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import support.Emulator;

public class SettingsTest {
    @Test
    public void theChangedSpeedIsStoredAndReadBackAfterARestart() throws Exception {
        Emulator.start("game.main.GameMidlet", "core.jad");
        GameConfig.current().open();
        // nothing saved yet: the speed is 6, any other setting 100
        assertEquals(6, GameState2.current().speed);
        assertEquals(100, ImageFrame.readSpeed("volume"));

        // The pound key raises the speed by one, from 6 to 7.
        Emulator.press(Canvas.KEY_POUND);
        // The raised speed must reach the store under "cspeed", not just the game state.
        FrameTest.waitFor(() -> ImageFrame.readSpeed("cspeed") == 7);
        assertEquals(7, GameState2.current().speed);

        // the clone restarts: its registry sets its statics afresh, the game screen reads the setting again
        GameState2.cinitclone();
        GameConfig.cinitclone();
        GameConfig.current();
        assertEquals(7, GameState2.current().speed);
    }
}
