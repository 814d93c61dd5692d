/*
 * Holds one network connection to the game server and its framing. connect starts a GameStarter
 * thread, sendMessage hands packets to the queue, and send writes each frame as a type byte, two
 * or three length bytes, then the payload. When encrypted is set, encode and decode XOR every byte
 * with key, and each direction keeps its own position in the key. Both ends must therefore handle
 * bytes in the same order. release clears the connection, key and positions so the next connection
 * starts afresh.
 */
package game.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameLoop {
    /**
     * Built lazily by getInstance; cinitclone and clears set it back to null, so the next call
     * builds a new main session.
     */
    private static GameLoop instance;
    public static boolean aborted;
    public DataInputStream input;
    public DataOutputStream output;
    public byte[] key;
    public boolean encrypted;
    public boolean running;
    public boolean connecting;
    public boolean mainSession;
    public StateListener listener;
    public Thread readerThread;
    public long connectedAt;
    public int bytesIn;
    public int bytesOut;
    private SocketWrapper socket;
    private final MessageQueue queue = new MessageQueue(this);
    private int readIndex;
    private int writeIndex;

    static {
        Static.regClass(4);
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
        aborted = false;
    }

    public static void clears() {
        instance = null;
    }

    /** The main session. */
    public static GameLoop getInstance() {
        if (instance == null) {
            instance = new GameLoop();
            instance.mainSession = true;
        }
        return instance;
    }

    public final void connect(String host, int port) {
        // A call made while a connection runs or is being made starts no second thread.
        if (!running && !connecting) {
            new Thread(new GameStarter(this, host, port)).start();
        }
    }

    /** Queues a packet; it goes out once the handshake has set the key. */
    public final void sendMessage(Packet packet) {
        queue.enqueue(packet);
    }

    /** Writes one frame: the reader's framing and cipher, inverted. */
    static void send(GameLoop conn, Packet packet) throws IOException {
        byte[] data = packet.toBytes();
        DataOutputStream out = conn.output;
        // Type, length and payload each take the next key bytes in that order, so the reader must
        // decode them in the same order.
        out.writeByte(encode(conn, packet.type));
        if (isLong(packet.type)) {
            // Long frames carry the length low byte first, with each byte offset by -128: a length
            // of 300 gives -84, then -127, then -128 before encoding.
            out.writeByte(encode(conn, (byte) (data.length - 128)));
            out.writeByte(encode(conn, (byte) ((data.length >> 8) - 128)));
            out.writeByte(encode(conn, (byte) ((data.length >> 16) - 128)));
        } else {
            // Short frames carry a two-byte length, high byte first, so 300 gives 1 then 44; any
            // length above 65535 loses its high bits.
            out.writeByte(encode(conn, (byte) (data.length >> 8)));
            out.writeByte(encode(conn, (byte) data.length));
        }
        for (int i = 0; i < data.length; i++) {
            data[i] = encode(conn, data[i]);
        }
        out.write(data);
        out.flush();
        conn.bytesOut += data.length + 5;
    }

    /** The frame types whose length takes three bytes. */
    static boolean isLong(byte type) {
        return type == -32 || type == -66 || type == 11 || type == -67 || type == -74 || type == -87 || type == 66;
    }

    static byte decode(GameLoop conn, byte b) {
        if (!conn.encrypted) {
            return b;
        }
        // The index wraps at the key length: with a 4-byte key it runs 0, 1, 2, 3, 0.
        byte plain = (byte) (conn.key[conn.readIndex] ^ b);
        conn.readIndex = (conn.readIndex + 1) % conn.key.length;
        return plain;
    }

    private static byte encode(GameLoop conn, byte b) {
        if (!conn.encrypted) {
            return b;
        }
        // This uses writeIndex, which is separate from the reader's readIndex, so sending never
        // shifts the key position of incoming bytes.
        byte coded = (byte) (conn.key[conn.writeIndex] ^ b);
        conn.writeIndex = (conn.writeIndex + 1) % conn.key.length;
        return coded;
    }

    static void setSocket(GameLoop conn, SocketWrapper socket) {
        conn.socket = socket;
    }

    static SocketWrapper getSocket(GameLoop conn) {
        return conn.socket;
    }

    static void setInput(GameLoop conn, DataInputStream input) {
        conn.input = input;
    }

    static MessageQueue getMessageQueue(GameLoop conn) {
        return conn.queue;
    }

    static DataOutputStream getOutput(GameLoop conn) {
        return conn.output;
    }

    /** Drops the connection and its key. */
    static void release(GameLoop conn) {
        conn.running = false;
        conn.connecting = false;
        conn.encrypted = false;
        conn.key = null;
        // Zeroing both positions means a new key is applied from its first byte in each direction.
        conn.readIndex = 0;
        conn.writeIndex = 0;
        // Nulling the socket after closing it makes a repeated release skip the close.
        if (conn.socket != null) {
            conn.socket.close();
            conn.socket = null;
        }
        conn.input = null;
        conn.output = null;
    }
}
