/*
 * Runs the receive loop of a Connection2: each packet is an id byte, a length and a payload. The
 * login packet is handled here; after it, ids, lengths and payloads are decrypted. Every other
 * packet goes to the connection's listener. When reading fails while the connection is still
 * marked running, the listener is told of a timeout or a close and the socket is closed.
 */
package game2;

import game2.main.GameCanvas2;
import game2.main.GameMidlet;

import java.io.EOFException;
import java.io.IOException;

public final class Updater implements Runnable {

   private Connection2 connection;
   
   Updater(Connection2 connection) {
      this.connection = connection;
   } 

   public final void run() {
   	try {
			while(connection.running) {
				Packet packet;
				int size;
				byte id = this.connection.input.readByte();
				if(connection.encrypted) id = Connection2.decrypt(connection, id);
				// these packet ids carry a three-byte length that is always decoded
				if(id == -32 || id == -66 || id == 11 || id == -67 || id == -74 || id == -87 || id == 66) {	
					// Each decrypted byte plus 128 lies in 0..255, least significant first; values
					// 16, 1 and 0 give 16 + 256 = 272.
					size = (Connection2.decrypt(connection, connection.input.readByte()) + 128) + ((Connection2.decrypt(connection, connection.input.readByte()) + 128) << 8) + ((Connection2.decrypt(connection, connection.input.readByte()) + 128) << 16);
				} else if(!connection.encrypted) {
                    // Otherwise two bytes, most significant first; 1 and 44 give 300.
                    size = connection.input.readUnsignedShort();
                } else {
                    size = ((Connection2.decrypt(connection, connection.input.readByte()) & 255) << 8) | (Connection2.decrypt(connection, connection.input.readByte()) & 255);
                }

                byte[] data = new byte[size];

                // read may return fewer bytes than asked, so the loop repeats until the buffer is
                // full; end of stream throws EOFException, ending the receive loop through the
                // outer catch.
                for(int i = 0, n = 0; n != -1 && i < data.length; i += n) {
                    n = connection.input.read(data, i, data.length - i);
                    if(n == -1) throw new EOFException();
                    if(n <= 0) continue;
                   connection.bytesReceived += (n + (i == 0 ? 5 : 0));
                    int totalBytes = Connection2.current().bytesReceived + Connection2.current().bytesSent;
                    String s = "" + totalBytes / 1024 + "." + (totalBytes % 1024) / 102 + "Kb";
                }

                if(connection.encrypted) {
                    for(int i = 0; i < data.length; i++) {
                        data[i] = Connection2.decrypt(connection, data[i]);
                    }
                }
                packet = new Packet(id, data);

				// A failing handler only prints its stack trace, and the loop goes on with the
				// next packet.
				try {
                    // (byte)229 is -27.
                    if(packet.id == (byte)229) {
                        handleLogin(packet);
                    } else {
					connection.listener.onPacket(packet);
                    }
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch(Exception ex) { }

		if(connection.running) {
			if(connection.listener != null) {
                // More than 500 ms since lastActivity is reported as a timeout, anything sooner as
                // a close.
                if(System.currentTimeMillis() - connection.lastActivity > 500) {
                    connection.listener.onTimeout(connection.reconnecting);
                } else {
                    connection.listener.onClosed(connection.reconnecting);
                }
			}
			if(Connection2.getSocket(connection) != null) {
                Connection2.close(connection);
			}
		}
    }

    // reads the session key and session data sent by the server
    private void handleLogin(Packet packet) throws IOException {
        byte keyLen = packet.stream().readByte();
        connection.key = new byte[keyLen];
        for(int i = 0; i < connection.key.length; i++) {
            connection.key[i] = packet.stream().readByte();
        }

        // Each key byte is XORed with the already updated byte before it, so [3, 5, 6] becomes [3,
        // 6, 0].
        for(int i = 0; i < connection.key.length - 1; i++) {
            connection.key[i + 1] ^= connection.key[i];
        }
        // From here on run decrypts every id, length and payload.
        connection.encrypted = true;
        GameMidlet.sessionName = packet.stream().readUTF();
        GameMidlet.sessionId = packet.stream().readInt();
        GameMidlet.connected = packet.stream().readByte() != 0;
        System.out.println("is connectt 2= " + GameMidlet.connected);

        if(connection.reconnecting && GameMidlet.connected) {
            GameCanvas2.onConnected();
        }
        return;
    }
}
