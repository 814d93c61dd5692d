/*
 * Reads packets from a Dispatcher session's input stream as a Runnable until running goes false or
 * reading fails. Each packet is a type byte, a length and a payload, and the type and payload are
 * unmasked once the session is encrypted. The handshake type is handled here, installing the key
 * and switching encryption on; every other type goes to session.handler.onPacket. If the loop ends
 * while running is still true, the handler is told of a timeout or a disconnect and the socket is
 * closed.
 */
package app.ui;

import app.ui.main.GameMidlet;
import app.ui.main.Main;

import java.io.EOFException;
import java.io.IOException;

public final class PacketReader implements Runnable {

    private Dispatcher session;

    PacketReader(Dispatcher session) {
        this.session = session;
    }

    @Override
    public final void run() {
        int len;
        byte[] data;
        int n, offset;
        Packet packet;

        try {
            while (session.running) {
                // Once the session is encrypted, even the type byte passes through
                // Dispatcher.unmask before the length format is chosen.
                byte type = session.in.readByte();
                if (session.encrypted) {
                    type = Dispatcher.unmask(session, type);
                }

                // Packets with a three-byte length
                if (type == (byte) 0xe0 || type == (byte) 0xbe || type == 11
                        || type == (byte) 0xbd || type == (byte) 0xb6
                        || type == (byte) 0xa9 || type == 66) {
                    // Three length bytes, least significant first, are each unmasked and shifted
                    // up by 128 into 0..255, so len = b1 + 256*b2 + 65536*b3; unmasked values
                    // -128, -127, -128 give 0, 1, 0 and a len of 256.
                    int blen1 = session.in.readByte();
                    blen1 = 128 + Dispatcher.unmask(session, (byte) blen1);
                    int blen2 = session.in.readByte();
                    blen2 = 128 + Dispatcher.unmask(session, (byte) blen2);
                    int blen3 = session.in.readByte();
                    blen3 = 128 + Dispatcher.unmask(session, (byte) blen3);
                    blen3 <<= 8;
                    blen2 += blen3;
                    blen2 <<= 8;
                    len = blen1 + blen2;
                    data = new byte[len];
                    n = 0;
                    offset = 0;
                    // read may return fewer bytes than asked, so the loop runs until the payload
                    // is full or the stream ends with -1; on the first chunk, 5 extra bytes are
                    // added to session.received.
                    while (n != -1 && offset < len) {
                        n = session.in.read(data, offset, len - offset);
                        if (n > 0) {
                            offset += n;
                            session.received += (offset == n ? 5 : 0) + n;
                            int bytes = Dispatcher.current().received
                                    + Dispatcher.current().sent;
                            int kilobytes = bytes / 1024;
                            int bytesRemainder = bytes % 1024;
                            int decimal = bytesRemainder / 102;
                            String bytesText = String.valueOf(
                                    (kilobytes)) + "."
                                    + String.valueOf(decimal) + "Kb";
                        }
                    }
                    // A short payload throws EOFException, which the outer catch swallows, ending
                    // the read loop.
                    if (offset < len) {
                        throw new EOFException();
                    }

                    if (session.encrypted) {
                        for (int i = 0; i < data.length; i++) {
                            data[i] = Dispatcher.unmask(session, data[i]);
                        }
                    }
                    packet = new Packet(type, data);

                } else {

                    if (session.encrypted) {
                        // unmask packet length
                        byte blen1 = session.in.readByte();
                        byte blen2 = session.in.readByte();
                        blen1 = Dispatcher.unmask(session, blen1);
                        blen2 = Dispatcher.unmask(session, blen2);
                        // Big-endian two-byte length, with the 0xff masks keeping sign bits out;
                        // the plain path reads the same layout with readUnsignedShort.
                        len = ((blen1 & 0xff) << 8) | (blen2 & 0xff);

                    } else {
                        len = session.in.readUnsignedShort();
                    }

                    data = new byte[len];
                    n = 0;
                    offset = 0;

                    while (n != -1 && offset < len) {
                        n = session.in.read(data, offset, len - offset);
                        if (n > 0) {
                            offset += n;
                            session.received += (offset == n ? 5 : 0) + n;
                            int bytes = Dispatcher.current().received
                                    + Dispatcher.current().sent;
                            int kilobytes = bytes / 1024;
                            int bytesRemainder = bytes % 1024;
                            int decimal = bytesRemainder / 102;
                            String bytesText = String.valueOf(
                                    (kilobytes)) + "."
                                    + String.valueOf(decimal) + "Kb";

                        }
                    }
                    if (offset < len) {
                        throw new EOFException();
                    }

                    if (session.encrypted) {
                        // unmask payload
                        for (int i = 0; i < data.length; i++) {
                            data[i] = Dispatcher.unmask(session, data[i]);
                        }
                    }

                    packet = new Packet(type, data);
                }

                // Handshake packet
                try {
                    // An exception from a single packet is printed and the loop goes on; only
                    // errors while reading end it.
                    if (packet.type == (byte) 0xe5) {
                        handleHandshake(packet);
                    } else {
                        session.handler.onPacket(packet);
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }
        } catch (Exception x) {
        }
        // Only an end that comes while running is still set reports to the handler: more than 500
        // ms since session.lastTime counts as a timeout, otherwise as a disconnect.
        if (session.running) {
            if (session.handler != null) {
                if (System.currentTimeMillis() - session.lastTime > 500L) {
                    session.handler.onTimeout(session.id);
                } else {
                    session.handler.onDisconnect(session.id);
                }
            }
            if (Dispatcher.socketOf(session) != null) {
                Dispatcher.closeSocket(session);
            }
        }
    }

    private void handleHandshake(Packet packet) throws IOException {
        byte keyLength = packet.getInput().readByte();
        // Key bytes are chained by XOR, so each holds the XOR of all bytes up to it; 1, 2, 4
        // become 1, 3, 7.
        session.key = new byte[keyLength];
        for (int i = 0; i < keyLength; i++) {
            session.key[i] = packet.getInput().readByte();
        }
        for (int i = 0; i < session.key.length - 1; i++) {
            session.key[i + 1] ^= session.key[i];
        }
        // Encryption is switched on only after the key is built, and the handshake payload itself
        // was unmasked only if encryption was already on.
        session.encrypted = true;

        // Server name, port and connected flag follow the key; the game starts only when
        // session.id is set and the flag is nonzero.
        GameMidlet.serverName = packet.getInput().readUTF();
        GameMidlet.serverPort = packet.getInput().readInt();
        GameMidlet.connected = packet.getInput().readByte() != 0;
        System.out.println("is connectt 2= " + GameMidlet.connected);
        if (session.id) {
            if (GameMidlet.connected) {
                Main.startGame();
            }
        }
    }
}
