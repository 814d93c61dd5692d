package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;

import org.junit.Test;

import game.main.GameCanvas2;
import server.CoreServer;
import support.Emulator;

/** The session from core's start: handshake, one encrypted packet each way, the lost connection shown. */
public class SessionTest {
    @Test
    public void theStartConnectsTalksEncryptedAndReportsTheLostConnection() throws Exception {
        // Port 0 lets the system pick a free port, and server.port() reads it back for the jad.
        CoreServer server = new CoreServer(0);
        // The server's run() loops on accept, so it needs its own thread to keep the test going.
        new Thread(server).start();
        Emulator.start("game.main.GameMidlet", "core", server.port());
        final GameLoop session = GameLoop.getInstance();
        // Nothing is sent until the handshake has turned the cipher on, so the packet below goes
        // out encrypted.
        FrameTest.waitFor(() -> session.encrypted);
        final Scene waiting = GameCanvas2.activeScene;
        int w = GameCanvas2.width;
        int h = GameCanvas2.height;
        // The wait screen's pixels, kept to prove that the message box really changes what is
        // painted.
        int[] waitScreen = Emulator.screen(w, h);

        server.command("msg Welcome to the server");
        FrameTest.waitFor(() -> GameCanvas2.activeScene != waiting);
        final Scene message = GameCanvas2.activeScene;
        assertTrue(message instanceof MessageBox);
        assertFalse(Arrays.equals(waitScreen, Emulator.screen(w, h)));

        Packet out = new Packet((byte) 7);
        out.getOutput().writeUTF("hello server");
        session.sendMessage(out);
        // The client's handshake is the first frame the server keeps, so our packet is the second,
        // at index 1.
        FrameTest.waitFor(() -> server.received.size() == 2);
        assertEquals(7, server.received.get(1).type);
        assertEquals("hello server", new DataInputStream(new ByteArrayInputStream(server.received.get(1).data)).readUTF());

        // Dropping the socket must replace the welcome box with a new message box and stop the
        // session.
        server.command("close");
        FrameTest.waitFor(() -> GameCanvas2.activeScene != message);
        assertTrue(GameCanvas2.activeScene instanceof MessageBox);
        assertFalse(session.running);
    }

    /** A connect that found no server is given up at once (not by its watchdog after 10 s): the listener hears it and the session is free. */
    @Test
    public void aConnectThatFoundNoServerIsGivenUp() throws Exception {
        // Binding and closing at once gives a port number with no listener, so the connect below
        // is refused.
        java.net.ServerSocket none = new java.net.ServerSocket(0);
        none.close();
        GameLoop session = new GameLoop();
        FrameTest.Recorder recorder = new FrameTest.Recorder();
        session.listener = recorder;
        session.connect("127.0.0.1", none.getLocalPort());
        // Two seconds is far under the 10 s watchdog, so "[closed]" can only come from giving up
        // at once.
        Thread.sleep(2000);
        assertEquals("[closed]", recorder.ends.toString());
        assertFalse(session.running || session.connecting);
    }
}
