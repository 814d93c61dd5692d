/*
 * Tests GameLoop's framing and encryption directly against a CoreServer, without the midlet, and
 * how it reports a connection's end to its StateListener. A Recorder listener collects received
 * packets and end events in order, and waitFor, which the other test classes also use, polls a
 * condition for up to 10 s. Raw ServerSockets serve as servers that end their stream at once or
 * inside a frame, reported as closed, unlike the CoreServer's close, which is reported as a
 * timeout.
 */
package game.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import server.CoreServer;

/** Frames and cipher between GameLoop and the server stand-in, and how a connection's end is reported. */
public class FrameTest {
    /**
     * Records packets and end events in arrival order; onStarted does nothing, since no test
     * checks it.
     */
    static final class Recorder implements StateListener {
        final Vector<Packet> packets = new Vector<Packet>();
        final Vector<String> ends = new Vector<String>();

        public void receive(Packet packet) {
            packets.add(packet);
        }

        public void onTimeout(boolean main) {
            ends.add("timeout");
        }

        public void onClosed(boolean main) {
            ends.add("closed");
        }

        public void onStarted(boolean main) {
        }
    }

    /**
     * Polls every 10 ms for up to 10 s and then asserts the condition, so a condition that never
     * holds fails the test here.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Reads as many bytes as available() reports, which the tests compare with the sent payload.
     */
    static byte[] bytes(Packet packet) throws IOException {
        byte[] data = new byte[packet.getInput().available()];
        packet.getInput().readFully(data);
        return data;
    }

    @Test
    public void longAndShortFramesBothWaysThenTheServerDropsTheSession() throws Exception {
        CoreServer server = new CoreServer(0);
        new Thread(server).start();
        final GameLoop session = new GameLoop();
        final Recorder recorder = new Recorder();
        session.listener = recorder;
        session.connect("127.0.0.1", server.port());
        waitFor(() -> session.encrypted);

        // 70000 bytes exceed the largest two-byte length, so this covers the long frame form, and
        // 300 bytes the short one; fixed seeds make the data repeatable.
        byte[] big = new byte[70000];
        new Random(1).nextBytes(big);
        byte[] small = new byte[300];
        new Random(2).nextBytes(small);
        // Type -32 checks that a negative type byte survives the round trip.
        server.send((byte) -32, big);
        server.send((byte) 5, small);
        waitFor(() -> recorder.packets.size() == 2);
        assertEquals(-32, recorder.packets.get(0).type);
        assertArrayEquals(big, bytes(recorder.packets.get(0)));
        assertEquals(5, recorder.packets.get(1).type);
        assertArrayEquals(small, bytes(recorder.packets.get(1)));

        Packet out = new Packet((byte) 66);
        out.getOutput().write(big);
        session.sendMessage(out);
        // Two frames because the client's handshake arrives first; the sent packet is the second.
        waitFor(() -> server.received.size() == 2);
        assertEquals(CoreServer.HANDSHAKE, server.received.get(0).type);
        assertEquals(66, server.received.get(1).type);
        assertArrayEquals(big, server.received.get(1).data);

        // After a 600 ms pause, the server's close is reported as a timeout, and the session stops
        // running and drops its key.
        Thread.sleep(600);
        server.command("close");
        waitFor(() -> recorder.ends.size() == 1);
        assertEquals("timeout", recorder.ends.get(0));
        assertTrue(!session.running && session.key == null);
    }

    /** Connects to a server that writes the given bytes and ends its stream; the listener, once the end is reported. */
    private static Recorder endedAfter(final byte[] bytes) throws Exception {
        // Loopback only, with a backlog of 1; the thread writes the bytes and shuts its output, so
        // the client reads the end of the stream.
        final ServerSocket refuser = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try {
                Socket client = refuser.accept();
                client.getOutputStream().write(bytes);
                client.shutdownOutput();
            } catch (IOException e) {
                // the test fails on its own
            }
        }).start();
        GameLoop session = new GameLoop();
        final Recorder recorder = new Recorder();
        session.listener = recorder;
        session.connect("127.0.0.1", refuser.getLocalPort());
        waitFor(() -> recorder.ends.size() == 1);
        // Closed only after the end is reported, by which time the client's connection has been
        // accepted.
        refuser.close();
        return recorder;
    }

    @Test
    public void aConnectionClosedAtOnceIsReportedClosed() throws Exception {
        assertEquals("closed", endedAfter(new byte[0]).ends.get(0));
    }

    /** A stream that ends inside a frame (type 5, 10 bytes announced, 4 sent) hands no packet on. */
    @Test
    public void aStreamThatEndsInsideAFrameIsReportedNotHandedOn() throws Exception {
        // An end inside a frame is reported as closed, like an empty stream, and the partial frame
        // is dropped.
        Recorder recorder = endedAfter(new byte[] {5, 0, 10, 1, 2, 3, 4});
        assertEquals("closed", recorder.ends.get(0));
        assertEquals(0, recorder.packets.size());
    }
}
