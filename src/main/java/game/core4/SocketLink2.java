package game.core4;

import game3.lib.Connector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketLink2 {
    private SocketConnection socket;

    public SocketLink2(String host, int port) throws IOException {
        try {
            this.socket = (SocketConnection) Connector.open((new StringBuffer("socket://")).append(host).append(":").append(port).toString());
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Errors on close are only printed.
     */
    public final void close() {
        try {
            this.socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null on failure, so callers must check the result before writing.
     */
    public final DataOutputStream openOutput() {
        try {
            return this.socket.openDataOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null on failure, so callers must check the result before reading.
     */
    public final DataInputStream openInput() {
        try {
            return this.socket.openDataInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
