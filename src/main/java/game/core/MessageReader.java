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
                byte typeByte = connection.input.readByte();
                int sizeByte;
                int packetSize;
                if( connection.encrypted )
                    typeByte = GameLoop.decode( connection, typeByte );

                Packet packet;

                if( typeByte != 0xffffffe0 && typeByte != 0xffffffbe && typeByte != 11 && typeByte != 0xffffffbd  && typeByte != 0xffffffb6 && typeByte != 0xffffffa9 && typeByte != 66) {
                    if (connection.encrypted) {
                        byte lengthLo = connection.input.readByte();
                        byte lengthHi = connection.input.readByte();
                        int high = GameLoop.decode( connection, lengthLo ) & 0xff;
                        int low = GameLoop.decode( connection, lengthHi ) & 0xff;
                        sizeByte = ((high << 8) | low);

                    } else {
                        sizeByte = connection.input.readUnsignedShort();
                    }
                    packetSize = sizeByte;
                    byte[] dataBuffer = new byte[packetSize];
                    int read = 0;
                    int totalRead = 0;
                    while (read != -1 && totalRead < packetSize) {
                        read = connection.input.read(dataBuffer, totalRead, packetSize - totalRead);
                        if (read > 0) {
                            totalRead += read;

                            connection.bytesIn += read + (totalRead == read ? 5 : 0);
                            int trafficKb =  (GameLoop.getInstance().bytesIn+GameLoop.getInstance().bytesOut) ; 

                            StringBuffer sbff = new StringBuffer(String.valueOf(trafficKb/1024)); 
                            sbff.append(".").append((trafficKb%1024)/102).append("Kb");
                        }
                    }
                    if (totalRead < packetSize)
                        throw new EOFException();
                    if (connection.encrypted) {
                        for(int i = 0 ; i < dataBuffer.length ; i++ ){
                            dataBuffer[i] = GameLoop.decode( connection, dataBuffer[i] );
                        }
                    }

                    packet = new Packet(typeByte, dataBuffer);
                }else{


                    int lengthLo = GameLoop.decode(connection, connection.input.readByte()) + 128;
                    int lengthOne = GameLoop.decode(connection, connection.input.readByte()) + 128;
                    int lengthTwo = GameLoop.decode(connection, connection.input.readByte()) + 128;
                   packetSize = (((lengthTwo << 8) + lengthOne) << 8) + lengthLo;

                    byte[] dataBuffer = new byte[packetSize];
                    int read = 0;
                    int totalRead = 0;
                    while (read != -1 && totalRead < packetSize) {
                        read = connection.input.read(dataBuffer, totalRead, packetSize - totalRead);
                        if (read > 0) {
                            totalRead += read;

                            connection.bytesIn += read + (totalRead == read ? 5 : 0);
                            int trafficKb =  (GameLoop.getInstance().bytesIn+GameLoop.getInstance().bytesOut) ;

                            StringBuffer sbff = new StringBuffer(String.valueOf(trafficKb/1024));
                            sbff.append(".").append((trafficKb%1024)/102).append("Kb");
                        }
                    }
                    if (totalRead < packetSize)
                        throw new EOFException();
                    if (connection.encrypted) {
                        for(int i = 0 ; i < dataBuffer.length ; i++ ){
                            dataBuffer[i] = GameLoop.decode( connection, dataBuffer[i] );
                        }
                    }

                    packet = new Packet(typeByte, dataBuffer);
                }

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

        if (connection.running) {
            if (connection.listener != null)
            {
                if( System.currentTimeMillis() - connection.lastTime > 500 ) {
                    connection.listener.onTimeout( connection.clientId );
                }else{
                    connection.listener.onClosed( connection.clientId );
                }
            }
            if( GameLoop.getStream( connection ) != null )
                GameLoop.release( connection );
        }
    }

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
        if( connection.clientId && GameMidlet.connected )
        {
            GameCanvas2.onConnected();
        }
    }
}
