/*
 * Runs on its own thread as the receive loop of one Connection2. Each pass reads a type byte, a
 * length and that many payload bytes, and wraps them in a Packet; once the connection's encrypted
 * flag is set, each byte goes through Connection2.decrypt in the order it was read. A packet of
 * type -27 is handled here as the handshake, which installs the key and turns on decryption for
 * every later byte; any other packet goes to the connection's listener. The loop ends when running
 * is cleared or a read throws, and in the second case the listener is told before the connection
 * is closed.
 */
package app.game;

import game.main.GameCanvas2;
import game.main.GameMidlet;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reader loop for a connection. Reads packets from the connection's input stream,
 * decrypts them once a key is set, and passes them to the connection's listener.
 */
public final class MessageReader implements Runnable {
    /**
     * Shared with the owning connection: this loop reads its stream, flags, key and listener, and
     * writes its bytesIn counter and, during the handshake, its key and encrypted flag.
     */
    private Connection2 connection;

    MessageReader(Connection2 connection) {
        this.connection = connection;
    }

    public final void run() {
        try {
            while (this.connection.running) {
                // The type byte itself is decrypted once a key exists, so the length format can
                // only be chosen after decryption.
                byte packetType = this.connection.input.readByte();
                if (this.connection.encrypted) {
                    packetType = Connection2.decrypt(this.connection, packetType);
                }
                Packet packet;
                // Seven packet types carry a three-byte length; every other type uses a two-byte
                // big-endian length.
                if (packetType != -32 && packetType != -66 && packetType != 11 && packetType != -67 && packetType != -74
                        && packetType != -87 && packetType != 66) {
                    // Two-byte big-endian length
                    int length;
                    if (this.connection.encrypted) {
                        byte byte1 = this.connection.input.readByte();
                        byte byte2 = this.connection.input.readByte();
                        // Example: length bytes that decrypt to 0x01 and 0x2C give (1 << 8) | 44 =
                        // 300.
                        length = (Connection2.decrypt(this.connection, byte1) & 0xff) << 8
                                | Connection2.decrypt(this.connection, byte2) & 0xff;
                    } else {
                        length = this.connection.input.readUnsignedShort();
                    }
                    byte[] data = new byte[length];
                    int read = 0;
                    int totalRead = 0;
                    // A single read() may return fewer bytes than asked, so the loop keeps reading
                    // until the payload is complete or the stream returns -1.
                    while (read != -1 && totalRead < length) {
                        if ((read = this.connection.input.read(data, totalRead, length - totalRead)) > 0) {
                            totalRead += read;
                            // Adds the bytes just read, plus 5 on the first chunk of each packet.
                            // Example: 300 bytes arriving as 200 then 100 add 205 and then 100.
                            this.connection.bytesIn += read + (totalRead == read ? 5 : 0);
                            int totalBytes = Connection2.current().bytesIn + Connection2.current().bytesOut;
                            StringBuffer sbuf = new StringBuffer(String.valueOf(totalBytes / 1024));
                            sbuf.append(".");
                            sbuf.append(totalBytes % 1024 / 102);
                            sbuf.append("Kb");
                        }
                    }
                    // A stream that ends early throws here, and the outer catch then ends the
                    // loop.
                    if (totalRead < length) {
                        throw new EOFException();
                    }
                    if (this.connection.encrypted) {
                        for (int i = 0; i < data.length; i++) {
                            data[i] = Connection2.decrypt(this.connection, data[i]);
                        }
                    }
                    packet = new Packet(packetType, data);
                } else {
                    // Three-byte little-endian length, each byte offset by 128
                    int byte1 = Connection2.decrypt(this.connection, this.connection.input.readByte()) + 128;
                    int byte2 = Connection2.decrypt(this.connection, this.connection.input.readByte()) + 128;
                    // The three bytes are little-endian: decrypted bytes -100, -127 and -128
                    // become 28, 1 and 0, giving 28 + (1 << 8) + (0 << 16) = 284. This path calls
                    // decrypt even when the encrypted flag is clear.
                    int length = ((Connection2.decrypt(this.connection, this.connection.input.readByte()) + 128 << 8)
                            + byte2 << 8) + byte1;
                    byte[] data = new byte[length];
                    int read = 0;
                    int totalRead = 0;
                    while (read != -1 && totalRead < length) {
                        if ((read = this.connection.input.read(data, totalRead, length - totalRead)) > 0) {
                            totalRead += read;
                            this.connection.bytesIn += read + (totalRead == read ? 5 : 0);
                            int totalBytes = Connection2.current().bytesIn + Connection2.current().bytesOut;
                            StringBuffer sbuf = new StringBuffer(String.valueOf(totalBytes / 1024));
                            sbuf.append(".");
                            sbuf.append(totalBytes % 1024 / 102);
                            sbuf.append("Kb");
                        }
                    }
                    if (totalRead < length) {
                        throw new EOFException();
                    }
                    if (this.connection.encrypted) {
                        for (int j = 0; j < data.length; j++) {
                            data[j] = Connection2.decrypt(this.connection, data[j]);
                        }
                    }
                    packet = new Packet(packetType, data);
                }
                try {
                    // The handshake is handled here and never reaches the listener. An exception
                    // thrown by either handler is only printed, and the loop goes on to the next
                    // packet.
                    if (packet.type == -27) {
                        readHandshake(packet);
                    } else {
                        this.connection.listener.onPacket(packet);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        // running is still true only if the loop was left through an exception, not by clearing
        // the flag.
        if (this.connection.running) {
            if (this.connection.listener != null) {
                // More than 500 ms since the connection's lastTime is reported as a close;
                // anything sooner is reported as a lost link.
                if (System.currentTimeMillis() - this.connection.lastTime > 500L) {
                    this.connection.listener.onClosed(this.connection.pending);
                } else {
                    this.connection.listener.onLost(this.connection.pending);
                }
            }
            // Closes the connection only if it still has a reader thread.
            if (Connection2.getThread(this.connection) != null) {
                Connection2.close(this.connection);
            }
        }
    }

    /**
     * Parses the handshake packet, establishing the encryption key and server info.
     */
    private void readHandshake(Packet packet) throws IOException {
        // The handshake payload is laid out as a key length byte, the key bytes, a UTF server
        // name, an int port and a connected flag byte, and is read in that order.
        int keyLength = packet.getStream().readByte();
        connection.key = new byte[keyLength];
        for (int i = 0; i < keyLength; i++) {
            connection.key[i] = packet.getStream().readByte();
        }
        // Each key byte is XORed with the already-transformed byte before it. Example: 1, 2, 4
        // becomes 1, 3, 7.
        for (int i = 0; i < connection.key.length - 1; i++) {
            connection.key[i + 1] = (byte) (connection.key[i + 1] ^ connection.key[i]);
        }
        // From the next packet on, the type, length and payload bytes are all passed through
        // decrypt.
        connection.encrypted = true;
        GameMidlet.serverName = packet.getStream().readUTF();
        GameMidlet.serverPort = packet.getStream().readInt();
        GameMidlet.connected = packet.getStream().readByte() != 0;
        System.out.println(new StringBuffer("is connectt 2= ").append(GameMidlet.connected).toString());
        // The connected callback fires only if the connection was pending and the server reported
        // it as connected.
        if (connection.pending && GameMidlet.connected) {
            GameCanvas2.onConnected();
        }
    }
}
