/*
 * Pairs a one-byte type with either a stream for building an outgoing payload or a stream for
 * reading received bytes. The constructor decides which side exists. The type-only constructor
 * enables writing through getOutput and toBytes. The type-plus-data constructor enables readInt
 * and getInput. The other side stays null. close shuts whichever streams are present.
 */
package game.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {

    public byte type;
    private ByteArrayOutputStream outBuffer;
    private DataOutputStream outStream;
    private ByteArrayInputStream inBuffer;
    private DataInputStream inStream;

    public Packet(byte type)
    {
        outBuffer = null;
        outStream = null;
        inBuffer = null;
        inStream = null;
        this.type = type;
        // Starts with 1024 bytes of capacity; ByteArrayOutputStream grows past that as needed.
        outBuffer = new ByteArrayOutputStream(1024);
        outStream = new DataOutputStream(outBuffer);
    }

    public Packet(byte type, byte[] data)
    {
        outBuffer = null;
        outStream = null;
        inBuffer = null;
        inStream = null;
        this.type = type;
        inBuffer = new ByteArrayInputStream(data);
        inStream = new DataInputStream(inBuffer);
    }

    public final byte[] toBytes()
    {
        return outBuffer.toByteArray();
    }

    public final int readInt() throws IOException
    {
        return inStream.readInt();
    }

    public final DataInputStream getInput()
    {
        return inStream;
    }

    public final DataOutputStream getOutput()
    {
        return outStream;
    }

    public final void close()
    {
        try {
            if ( inStream != null )
            {
                inStream.close();
            }
            // The early return skips only the output close, because the input stream was already
            // closed above.
            if( outStream == null )
            {
                return;
            }
            outStream.close();
        
        }
        catch (IOException e)
        {
        }
    }

    public Packet()
    {
        outBuffer = null;
        outStream = null;
        inBuffer = null;
        inStream = null;
    }
}
