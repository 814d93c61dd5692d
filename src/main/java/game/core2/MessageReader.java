/*
 * Reads length-prefixed packets from the connection's input stream in a loop and hands each one to
 * the connection's listener. For each packet it reads a type byte, then a length header (three
 * bytes for a fixed set of types, two bytes for all others) and then the payload. Each of these
 * bytes is decrypted once the connection is marked encrypted. Packet type -27 is consumed here: it
 * installs the cipher key, switches on decryption and stores server details. When the loop ends
 * while the connection is still flagged connected, the listener is told of a timeout or a close,
 * and the socket is closed.
 */
package game.core2;

import game.main2.GameCanvas2;
import game.main2.GameMidlet;

import java.io.EOFException;
import java.io.IOException;

public final class MessageReader implements Runnable {
    
    /**
     * State shared with the rest of the connection: this reader writes cipherKey, encrypted and
     * bytesRead, and reads connected, input, listener, wasLoggedIn and lastActivity.
     */
    private Connection2 connection;

    MessageReader(Connection2 connection) {
        this.connection = connection;
    }

    /**
     * The payload is a key length byte, the key bytes, a UTF server name, an int id and an online
     * flag byte, read in that order. A negative length byte makes the array allocation throw,
     * which ends the reader loop.
     */
    private void handleLogin(Packet packet) throws IOException {
        byte keyLength = packet.getInput().readByte();
        connection.cipherKey = new byte[keyLength];
        for (int i = 0; i < keyLength; i++)
            connection.cipherKey[i] = packet.getInput().readByte();

        // Chains each key byte with the one before it, so key {1, 2, 4} becomes {1, 3, 7}.
        for (int i = 0; i < connection.cipherKey.length - 1; i++)
            connection.cipherKey[i + 1] ^= connection.cipherKey[i];
        // Set only after the key is stored, so every header and payload byte that follows passes
        // through Connection2.decrypt.
        connection.encrypted = true;
        GameMidlet.serverName = packet.getInput().readUTF();
        GameMidlet.serverId = packet.getInput().readInt();
        GameMidlet.serverOnline = packet.getInput().readByte() != 0;
        System.out.println("is connectt 2= " + GameMidlet.serverOnline);
        // The login callback fires only if this connection had been logged in before and the
        // server reports itself online.
        if (connection.wasLoggedIn && GameMidlet.serverOnline)
            GameCanvas2.onLogin();
        
    }

    public final void run() {
        try {
            while (connection.connected) {
                // Blocks until a byte arrives; the loop re-checks connected only after each whole
                // packet is handled.
                byte packetType = connection.input.readByte();
                if (connection.encrypted)
                        packetType = Connection2.decrypt(connection, packetType);
                Packet packet = null;

                // For these types the length is three bytes, and each byte passes through
                // Connection2.decrypt whether or not encrypted is set.
                if (packetType == -32 || packetType == -66 || packetType
                        == 11 || packetType == -67 || packetType == -74
                        || packetType == -87 || packetType == 66) {
                    // three-byte length, lowest byte first
                    int low = Connection2.decrypt(connection, connection.input.readByte()) + 128;
                    int mid = Connection2.decrypt(connection, connection.input.readByte()) + 128;
                    // Adding 128 maps a signed byte to 0..255 with -128 as 0. Bytes -127, -128,
                    // -127 give low 1, mid 0, high 1, so the length is ((1 << 8) + 0 << 8) + 1 =
                    // 65537.
                    int dataLength = ((Connection2.decrypt(connection,
                            connection.input.readByte()) + 128 << 8) + mid << 8) + low;
                    byte rawData[] = new byte[dataLength];
                    int read = 0, totalRead = 0;
                    while ((read != -1) && (totalRead < dataLength)) {
                        if ((read = connection.input.read(rawData, totalRead, dataLength
                                - totalRead)) > 0) {
                            totalRead += read;
                            // Counts the bytes of each chunk, plus 5 extra once per payload on its
                            // first chunk. An empty payload adds nothing, because the loop body
                            // never runs.
                            connection.bytesRead += read + (totalRead == read ? 5 : 0);
                            int total = Connection2.instance().bytesRead
                                    + Connection2.instance().bytesWritten;
                            new StringBuffer(String.valueOf(total / 1024)).append(
                                  ".").append(total % 1024 / 102).append("Kb");
                        }
                    }
                    // A read of -1 before the payload is complete ends the loop short. The
                    // exception that follows is caught outside the loop and stops the reader.
                    if (totalRead < dataLength)
                        throw new EOFException();
                    if (connection.encrypted) {
                        for (int i = 0; i < rawData.length; i++)
                            rawData[i] = Connection2.decrypt(connection, rawData[i]);
                    }
                    packet = new Packet(packetType, rawData);
                } else {
                    int dataLength;
                    if (connection.encrypted) {
                        byte high = connection.input.readByte();
                        byte low = connection.input.readByte();
                        // Big-endian: a decrypted high byte of 1 and low byte of 44 give (1 << 8)
                        // | 44 = 300. Masking with 255 stops sign extension.
                        dataLength = Connection2.decrypt(this.connection, high) & 255;
                        dataLength = dataLength << 8 | Connection2.decrypt(this.connection, low) & 255;
                    } else {
                        dataLength = connection.input.readUnsignedShort();
                    }

                    byte rawData[] = new byte[dataLength];
                    int read = 0, totalRead = 0;
                    while ((read != -1) && (totalRead < dataLength)) {
                        if ((read = connection.input.read(rawData, totalRead, dataLength
                                - totalRead)) > 0) {
                            totalRead += read;
                            connection.bytesRead += read + (totalRead == read ? 5 : 0);
                            int total = Connection2.instance().bytesRead
                                    + Connection2.instance().bytesWritten;
                            new StringBuffer(String.valueOf(total / 1024)).append(
                                  ".").append(total % 1024 / 102).append("Kb");
                        }

                    }
                    if (totalRead < dataLength)
                        throw new EOFException();

                    if (connection.encrypted) {
                        for (int i = 0; i < rawData.length; i++)
                            rawData[i] = Connection2.decrypt(connection, rawData[i]);
                    }
                    packet = new Packet(packetType, rawData);
                }
                // A failure inside one packet's handler is only printed, so the reader keeps going
                // with the next packet.
                try {
                    // The login packet is consumed here and is never passed to the listener.
                    if (packet.type == -27) {
                        handleLogin(packet);
                        continue;
                    }
                    connection.listener.onPacket(packet);
                } catch (Exception e) {
                        e.printStackTrace();
                }
            }

        } catch (Exception ex) {
            // Игнорируем разрыв соединения во время ожидания пакетов
        }
        // Если соединение было активно, значит падение - ошибка
        if (connection.connected) {
            if (connection.listener != null) {
                // A connection idle for more than 500 ms before it dropped is reported as a
                // timeout, and anything more recent as a close.
                if (System.currentTimeMillis() - connection.lastActivity > 500L)
                    connection.listener.onTimeout(connection.wasLoggedIn);
                else
                    connection.listener.onClosed(connection.wasLoggedIn);
            }
            // Closing happens only while a socket object still exists.
            if (Connection2.getSocket(connection) != null) {
                Connection2.close(connection);
            }
        }
    }
}
