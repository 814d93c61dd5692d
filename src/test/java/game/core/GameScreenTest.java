/*
 * Runs the core midlet against a CoreServer, places one mob by console command during setup, and
 * checks the game screen through rendered pixels, the player's fields and the ATTACK frames the
 * server receives. All tests share the one client, so the player's position and targets carry over
 * between them; each test therefore reads positions at its start instead of assuming them.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import game.main.GameCanvas2;
import server.CoreServer;
import support.Emulator;

/** The game screen from core's start, with the stand-in: the mob it places, the player's moves and attack. */
public class GameScreenTest {
    private static CoreServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new CoreServer(0);
        new Thread(server).start();
        Emulator.start("game.main.GameMidlet", "core", server.port());
        FrameTest.waitFor(() -> GameLoop.getInstance().encrypted);
        server.command("mob 7 140 100 wolf");
        FrameTest.waitFor(() -> GameCanvas2.activeScene == GameConfig.current());
    }

    /**
     * Presses up to five times, 150 ms apart, until done holds, then asserts it, so one press with
     * no effect does not fail the test.
     */
    private static void pressUntil(int keyCode, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            Emulator.press(keyCode);
            Thread.sleep(150);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theMapShowsThePlayerAndTheMobTheServerPlaced() throws Exception {
        HudPanel mob = (HudPanel) GameConfig.mobs.elementAt(0);
        assertEquals(7, mob.id);
        assertEquals("wolf", mob.info().description);
        int w = GameCanvas2.width;
        GameState2 player = GameState2.current();
        int[] rgb = Emulator.screen(w, GameCanvas2.height);
        // Screen pixels are map coordinates minus the camera offsets; the mob at (140, 100) is
        // sampled 12 px above its position and may show either of two colours, the player 15 px
        // above its own.
        int mobColour = rgb[(100 - 12 - GameConfig.offsetY) * w + 140 - GameConfig.offsetX] & 0xffffff;
        assertTrue(mobColour == 0xc03020 || mobColour == 0xffff00);
        assertEquals(0x3070f0, rgb[(player.y - 15 - GameConfig.offsetY) * w + player.x - GameConfig.offsetX] & 0xffffff);
    }

    @Test
    public void keysMoveThePlayer() throws Exception {
        final GameState2 player = GameState2.current();
        final int x = player.x;
        final int y = player.y;
        // -4 moves x by +speed and -1 moves y by -speed; -3 brings x back and leaves facing at -1.
        pressUntil(-4, () -> player.x == x + player.speed);
        pressUntil(-1, () -> player.y == y - player.speed);
        pressUntil(-3, () -> player.x == x);
        assertEquals(-1, player.facing);
    }

    @Test
    public void theJoystickDragMovesThePlayer() throws Exception {
        final GameState2 player = GameState2.current();
        final int y = player.y;
        int left = 45;
        // The press lands in the joystick area at x 45, just below mid-screen; a 20 px drag down
        // must move the player at least two steps down before release.
        int top = GameCanvas2.height / 2 + 2;
        Emulator.display().pointerPressed(left, top);
        Emulator.display().pointerDragged(left, top + 10);
        Emulator.display().pointerDragged(left, top + 20);
        FrameTest.waitFor(() -> player.y >= y + 2 * player.speed);
        Emulator.display().pointerReleased(left, top + 20);
    }

    /** Fires; the id of the mob the attack that reached the server names, once the dart has hit. */
    private static int fire() throws Exception {
        final GameState2 player = GameState2.current();
        final int sent = server.received.size();
        pressUntil(-5, () -> server.received.size() > sent);
        CoreServer.Frame attack = server.received.get(sent);
        assertEquals(GameConfig.ATTACK, attack.type);
        // The attack payload begins with the target mob's id as an int; the wait for the dart to
        // land and the attack to clear lets the next fire start fresh.
        FrameTest.waitFor(() -> player.dart == null && !player.attackPending);
        return new DataInputStream(new ByteArrayInputStream(attack.data)).readInt();
    }

    @Test
    public void fireAttacksTheNearestOrTheTappedMobAndItsDartHits() throws Exception {
        GameState2 player = GameState2.current();
        // With no target set, fire picks the nearest mob, 7, and makes it the primary target.
        player.primaryTarget = null;
        assertEquals(7, fire());
        assertTrue(player.primaryTarget == GameConfig.mobs.elementAt(0));

        // The bat is placed 60 px left of and 30 px above the player, so it is not the nearest
        // mob.
        server.command("mob 8 " + (player.x - 60) + " " + (player.y - 30) + " bat");
        FrameTest.waitFor(() -> GameConfig.mobs.size() == 2);
        HudPanel bat = (HudPanel) GameConfig.mobs.elementAt(1);
        assertEquals("bat", bat.info().description);
        synchronized (GameCanvas2.canvas) { // a quick tap: pressed and released between two ticks
            Emulator.display().pointerPressed(bat.x - GameConfig.offsetX, bat.y - 10 - GameConfig.offsetY);
            Emulator.display().pointerReleased(bat.x - GameConfig.offsetX, bat.y - 10 - GameConfig.offsetY);
        }
        // The tap 10 px above the bat makes it the target, so the next fire names 8.
        FrameTest.waitFor(() -> player.primaryTarget == bat);
        assertEquals(8, fire());
    }
}
