/*
 * Runs the core midlet in the emulator against a CoreServer on the port it reports, and checks the
 * client through the frames that server records and the client's own static state. One server and
 * one client are started once and shared by every test, so each test counts frames from the
 * received size at its start rather than from zero. The tests drive the client with key codes and
 * pointer events, poll with FrameTest.waitFor, and decode frame payloads with DataInputStream.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import game.main.GameCanvas2;
import server.CoreServer;
import support.Emulator;

/** The invitation, the scrolled list and the player's actions, from core's start with the server stand-in. */
public class ActionsTest {
    /**
     * Shared by all tests; its received list only grows across them, so each test notes its size
     * before acting.
     */
    static CoreServer server;

    /**
     * The client can only be used once GameLoop reports its session encrypted, so setup waits for
     * that before any test sends commands.
     */
    @BeforeClass
    public static void start() throws Exception {
        server = new CoreServer(0);
        new Thread(server).start();
        Emulator.start("game.main.GameMidlet", "core", server.port());
        FrameTest.waitFor(() -> GameLoop.getInstance().encrypted);
    }

    @Test
    public void aLongMessageScrollsByDragging() throws Exception {
        // Eighty words make the text long enough to need scrolling; the test checks that
        // scroll.offsetY starts at 0 and then moves.
        StringBuffer text = new StringBuffer("News:");
        for (int i = 1; i <= 80; i++) {
            text.append(" item").append(i);
        }
        // Taken before the command so the wait can tell the new message box from whatever scene
        // was showing.
        final Scene before = GameCanvas2.activeScene;
        server.command("msg " + text);
        FrameTest.waitFor(() -> GameCanvas2.activeScene != before);
        MessageBox box = (MessageBox) GameCanvas2.activeScene;
        assertEquals(0, box.scroll.offsetY);
        // Pixels before dragging, compared at the end to show the scroll is also drawn.
        int[] top = Emulator.screen(GameCanvas2.width, GameCanvas2.height);

        // A 60 px upward drag, from y 100 to 40 in 10 px steps with pauses between events; the
        // assertion asks for at least 50 px of it in the scroll offset.
        Emulator.display().pointerPressed(88, 100);
        Thread.sleep(150);
        for (int y = 90; y >= 40; y -= 10) {
            Emulator.display().pointerDragged(88, y);
            Thread.sleep(120);
        }
        Emulator.display().pointerReleased(88, 40);
        Thread.sleep(300);
        assertTrue(box.scroll.offsetY >= 50);
        assertFalse(Arrays.equals(top, Emulator.screen(GameCanvas2.width, GameCanvas2.height)));
    }

    /**
     * Three presses of key -5, 100 ms apart; the tests expect one such burst to send at most one
     * attack frame.
     */
    private static void fire() throws Exception {
        for (int i = 0; i < 3; i++) {
            Emulator.press(-5);
            Thread.sleep(100);
        }
    }

    /** The server gives the player a skill with the given cooldown and places a mob: the map shows. */
    private static GameState2 onTheMap(int cooldown) throws Exception {
        // Waits on each command's effect in turn: the cooldown value, then the map as active scene
        // with one more mob, then no dart in flight, so the caller starts with nothing pending.
        final GameState2 player = GameState2.current();
        server.command("skill 3 " + cooldown + " Fireball");
        FrameTest.waitFor(() -> player.cooldown == cooldown);
        // Counting the mobs first makes the wait work when earlier tests have already placed some.
        final int mobs = GameConfig.mobs.size();
        server.command("mob 9 140 100 wolf");
        FrameTest.waitFor(() -> GameCanvas2.activeScene == GameConfig.current() && GameConfig.mobs.size() > mobs);
        FrameTest.waitFor(() -> player.dart == null);
        return player;
    }

    @Test
    public void aSecondAttackInsideTheCooldownIsRefused() throws Exception {
        final GameState2 player = onTheMap(2500);
        assertEquals("Fireball", ObjectAccess.getName(player.skillState));
        final int sent = server.received.size();
        // First burst: exactly one frame goes out, and the dart must land before the next step.
        fire();
        FrameTest.waitFor(() -> server.received.size() == sent + 1);
        FrameTest.waitFor(() -> player.dart == null);

        // Second burst inside the 2500 ms cooldown: after 300 ms there is neither a new frame nor
        // a dart.
        fire();
        Thread.sleep(300);
        assertEquals(sent + 1, server.received.size());
        assertTrue(player.dart == null);

        // Waits until 2600 ms have passed since the skill's activation time, 100 ms beyond the
        // cooldown, so the third burst sends a second frame, of type ATTACK.
        long used = ObjectAccess.getActivatedTime(player.skillState);
        while (System.currentTimeMillis() - used < 2600) {
            Thread.sleep(50);
        }
        fire();
        FrameTest.waitFor(() -> server.received.size() == sent + 2);
        assertEquals(GameConfig.ATTACK, server.received.get(sent + 1).type);
    }

    /**
     * secondsLeft is private in CountdownDialog, so the tests read and write it by reflection.
     */
    private static Field secondsLeft() throws Exception {
        Field f = CountdownDialog.class.getDeclaredField("secondsLeft");
        f.setAccessible(true);
        return f;
    }

    /** The server's invitation opens the countdown; returns the frames received before it. */
    private static int invite() throws Exception {
        // Counted before the command so assertAnswer finds the reply at index sent.
        int sent = server.received.size();
        server.command("invite 5 Sword Bob offers you a trade");
        FrameTest.waitFor(() -> GameConfig.current().pending != null);
        return sent;
    }

    /**
     * The reply is the first frame after the invitation: type INVITE, a payload of the answer byte
     * then the invitation id as a short (5, from invite), and the pending dialog cleared by then.
     */
    private static void assertAnswer(int sent, int answer) throws Exception {
        FrameTest.waitFor(() -> server.received.size() > sent);
        CoreServer.Frame frame = server.received.get(sent);
        assertEquals(PacketHandler.INVITE, frame.type);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame.data));
        assertEquals(answer, in.readByte());
        assertEquals(5, in.readShort());
        assertNull(GameConfig.current().pending);
    }

    @Test
    public void theInvitationCountsDownAndTheAnswerReachesTheServer() throws Exception {
        int sent = invite();
        CountdownDialog dialog = (CountdownDialog) GameConfig.current().pending;
        // The countdown starts at 15; seeing 14 shows it ticks, and no frame may go out while it
        // runs.
        assertEquals(15, secondsLeft().getInt(dialog));
        FrameTest.waitFor(() -> {
            // Reflection throws checked exceptions that a BooleanSupplier cannot, so any failure
            // counts as not yet.
            try {
                return secondsLeft().getInt(dialog) == 14;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(sent, server.received.size());
        // Key -6 answers while the countdown runs; the answer byte expected is 1.
        Emulator.press(-6);
        assertAnswer(sent, 1);
    }

    @Test
    public void anExpiredInvitationClosesAndSendsNothing() throws Exception {
        int sent = invite();
        // Setting the count to 1 makes the dialog expire on its next tick instead of after 15 s;
        // the 300 ms wait then checks that expiry sends no frame.
        secondsLeft().setInt(GameConfig.current().pending, 1);
        FrameTest.waitFor(() -> GameConfig.current().pending == null);
        Thread.sleep(300);
        assertEquals(sent, server.received.size());
    }

    @Test
    public void aChatMessageGoesOutThroughTheEntrysCallbackAndAudio() throws Exception {
        onTheMap(0);
        Emulator.press('*');
        FrameTest.waitFor(() -> GameCanvas2.activeScene instanceof TextScreen);
        final TextScreen entry = (TextScreen) GameCanvas2.activeScene;
        Emulator.press('h');
        Emulator.press('i');
        // Both letters must be in the field before frames are counted, so the fire press is the
        // only sender.
        FrameTest.waitFor(() -> entry.field.text.equals("hi"));
        final int sent = server.received.size();
        // Fire submits the entry: a CHAT frame with byte 1, the text as UTF and the int -1, after
        // which the map is the active scene again.
        Emulator.press(-5);
        FrameTest.waitFor(() -> server.received.size() > sent);
        CoreServer.Frame chat = server.received.get(sent);
        assertEquals(MenuManager.CHAT, chat.type);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(chat.data));
        assertEquals(1, in.readByte());
        assertEquals("hi", in.readUTF());
        assertEquals(-1, in.readInt());
        FrameTest.waitFor(() -> GameCanvas2.activeScene == GameConfig.current());
    }
}
