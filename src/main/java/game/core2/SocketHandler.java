package game.core2;

import game.lib.Connector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketHandler {
    public SocketHandler(String host, int port) throws IOException {
        try {
            connection = (SocketConnection) Connector.open("socket://" + host + ":" + port);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    public final void close() {
        try {
            // Close errors are printed and swallowed.
            connection.close();
        } catch (IOException e) {
            e.printStackTrace();
        }        
    }
    
    public final DataOutputStream openOutput() {
        try {
            // Returns null on IOException, so callers must check the result.
            return connection.openDataOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }        
        return null;
    }
    public final DataInputStream openInput() {
        try {
            return connection.openDataInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    private SocketConnection connection;
}
