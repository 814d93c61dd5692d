package game.core5;

import game.lib.Connector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketConn {
    private SocketConnection conn;

    public SocketConn(String host, int port) throws IOException {
        try {
            conn = (SocketConnection) Connector.open(
                    new StringBuffer("socket://").append(host).append(":").append(port).toString());
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public final void close() {
        try {
            conn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the stream cannot be opened, so callers must check before writing.
     */
    public final DataOutputStream openOutput() {
        try {
            return conn.openDataOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null on failure, as openOutput does.
     */
    public final DataInputStream openInput() {
        try {
            return conn.openDataInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
