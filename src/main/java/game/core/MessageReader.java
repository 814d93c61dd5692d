/*
 * Runs on its own thread and reads framed packets until running turns false or a read fails. Each
 * packet is a type byte, then a length (two bytes, or three for types GameLoop.isLong selects),
 * then the payload. When encryption is on, the type, length and payload bytes pass through
 * GameLoop.decode in the order they arrive. Type -27 goes to handleHandshake and every other type
 * to the listener. If the loop ends while running is still true, the listener is told and the
 * connection is released.
 */
package game.core;

import game.main.GameCanvas2;
import game.main.GameMidlet;

import java.io.EOFException;
import java.io.IOException;

public final class MessageReader implements Runnable {

    private GameLoop connection;

    MessageReader(GameLoop connection) {
        this.connection = connection;
    }

    public final void run() {
        try {
            while (connection.running) {
                // The type must be decoded before isLong is asked, since the framing depends on
                // its value.
                byte type = connection.input.readByte();
                int packetSize;
                if( connection.encrypted )
                    type = GameLoop.decode( connection, type );

                Packet packet;

                if( !GameLoop.isLong( type ) ) {
                    // The short length is two bytes, high first. Each is decoded on its own and
                    // masked to 0..255 before joining, so 0x01 and 0x2C give 300.
                    if (connection.encrypted) {
                        byte lengthHi = connection.input.readByte();
                        byte lengthLo = connection.input.readByte();
                        int high = GameLoop.decode( connection, lengthHi ) & 0xff;
                        int low = GameLoop.decode( connection, lengthLo ) & 0xff;
                        packetSize = ((high << 8) | low);

                    } else {
                        packetSize = connection.input.readUnsignedShort();
                    }
                    byte[] dataBuffer = new byte[packetSize];
                    int read = 0;
                    int totalRead = 0;
                    // read can return fewer bytes than asked, so the loop keeps filling until the
                    // whole payload is in or -1 is returned. A short payload ends the thread
                    // through EOFException.
                    while (read != -1 && totalRead < packetSize) {
                        read = connection.input.read(dataBuffer, totalRead, packetSize - totalRead);
                        if (read > 0) {
                            totalRead += read;

                            // The traffic count adds 5 extra bytes on the first chunk of each
                            // payload. A zero-length payload adds nothing.
                            connection.bytesIn += read + (totalRead == read ? 5 : 0);
                            int trafficBytes =  (GameLoop.getInstance().bytesIn+GameLoop.getInstance().bytesOut) ; 

                            StringBuffer trafficText = new StringBuffer(String.valueOf(trafficBytes/1024)); 
                            trafficText.append(".").append((trafficBytes%1024)/102).append("Kb");
                        }
                    }
                    if (totalRead < packetSize)
                        throw new EOFException();
                    // Decoding waits until the whole buffer is read, so the payload bytes pass
                    // through decode in stream order.
                    if (connection.encrypted) {
                        for(int i = 0 ; i < dataBuffer.length ; i++ ){
                            dataBuffer[i] = GameLoop.decode( connection, dataBuffer[i] );
                        }
                    }

                    packet = new Packet(type, dataBuffer);
                }else{


                    // The long length is three bytes, lowest first. Each decoded byte is raised by
                    // 128 into 0..255 and the three are combined in base 256, so low 16, middle 2
                    // and high 0 give 528.
                    int lengthLo = GameLoop.decode(connection, connection.input.readByte()) + 128;
                    int lengthMid = GameLoop.decode(connection, connection.input.readByte()) + 128;
                    int lengthHi = GameLoop.decode(connection, connection.input.readByte()) + 128;
                   packetSize = (((lengthHi << 8) + lengthMid) << 8) + lengthLo;

                    byte[] dataBuffer = new byte[packetSize];
                    int read = 0;
                    int totalRead = 0;
                    while (read != -1 && totalRead < packetSize) {
                        read = connection.input.read(dataBuffer, totalRead, packetSize - totalRead);
                        if (read > 0) {
                            totalRead += read;

                            connection.bytesIn += read + (totalRead == read ? 5 : 0);
                            int trafficBytes =  (GameLoop.getInstance().bytesIn+GameLoop.getInstance().bytesOut) ;

                            StringBuffer trafficText = new StringBuffer(String.valueOf(trafficBytes/1024));
                            trafficText.append(".").append((trafficBytes%1024)/102).append("Kb");
                        }
                    }
                    if (totalRead < packetSize)
                        throw new EOFException();
                    if (connection.encrypted) {
                        for(int i = 0 ; i < dataBuffer.length ; i++ ){
                            dataBuffer[i] = GameLoop.decode( connection, dataBuffer[i] );
                        }
                    }

                    packet = new Packet(type, dataBuffer);
                }

                // Handler exceptions are printed and swallowed, so one bad packet does not stop
                // the reader.
                try {
                    if( packet.type == -27 ) {
                        handleHandshake( packet );
                    }else {
                        connection.listener.receive( packet );
                    } 
                } catch ( Exception ex ) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
        }

        // Any read failure leaves the loop silently. If running is still true, a connection older
        // than 500 ms since connectedAt reports onTimeout and a younger one reports onClosed.
        if (connection.running) {
            if (connection.listener != null)
            {
                if( System.currentTimeMillis() - connection.connectedAt > 500 ) {
                    connection.listener.onTimeout( connection.mainSession );
                }else{
                    connection.listener.onClosed( connection.mainSession );
                }
            }
            // release is called only while GameLoop.getOutput still returns a stream for this
            // connection.
            if( GameLoop.getOutput( connection ) != null )
                GameLoop.release( connection );
        }
    }

    /**
     * Reads a one-byte key length, the key bytes, then the server name, port and a connected flag,
     * in that order. The key becomes a running XOR: each byte is XORed with the already-updated
     * byte before it, so 1, 2, 4 becomes 1, 3, 7. Encryption is on for every byte after this
     * packet.
     */
    private void handleHandshake(Packet packet) throws IOException {
        int size = packet.getInput().readByte();
        connection.key = new byte[size];

        for( int i = 0 ; i < size ; i++ ) {
            connection.key[i] = packet.getInput().readByte();
        }

        for( int i = 0 ; i < connection.key.length-1 ; i++ ) {
            connection.key[i+1] = (byte)(connection.key[i+1] ^ connection.key[i]);
        }
        connection.encrypted = true;

        GameMidlet.serverName = packet.getInput().readUTF();
        GameMidlet.serverPort = packet.getInput().readInt();
        GameMidlet.connected = packet.getInput().readByte() == 0 ? false : true;

        System.out.println("is connectt 2= "+GameMidlet.connected);
        // onConnected fires only for the main session, and only when the server reports it is
        // connected.
        if( connection.mainSession && GameMidlet.connected )
        {
            GameCanvas2.onConnected();
        }
    }
}
