/*
 * Wraps one SocketConnection that is opened in the constructor and then used through data streams,
 * with static readers for LevelInfo fields. Stream and close failures are printed and swallowed
 * rather than thrown.
 */
package game.core3;

import game.lib.Connector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public class SocketClient {
    private SocketConnection socket;

    public SocketClient() {
    }

    public static NamedList getWorld() {
        return LevelInfo.l;
    }

    public static int levelA(LevelInfo level) {
        return level.a;
    }

    public static int levelB(LevelInfo level) {
        return level.b;
    }

    public static int levelC(LevelInfo level) {
        return level.c;
    }

    public static int levelI(LevelInfo level) {
        return level.i;
    }

    public SocketClient(String host, int port) throws IOException {
        try {
            this.socket = (SocketConnection)Connector.open("socket://" + host + ":" + port);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

    }

    public void close() {
        try {
            this.socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null if the stream cannot be opened, so callers must check before writing.
     */
    public DataOutputStream openOutput() {
        try {
            return this.socket.openDataOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like openOutput, this yields null on failure instead of throwing.
     */
    public DataInputStream openInput() {
        try {
            return this.socket.openDataInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
