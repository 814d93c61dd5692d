/*
 * A typed message buffer that works in one of two modes. The one-argument constructor opens an
 * output stream for writing, and the two-argument one wraps received bytes for reading. The
 * no-argument constructor leaves both streams null, so any read, write or toBytes call on such a
 * packet throws NullPointerException.
 */
package game.core3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet
{
	public byte type;

	public Packet ()
	{
		this.byteOut = null;

		this.dataOut = null;

		this.byteIn = null;

		this.dataIn = null;
	}

	public Packet (byte type)
	{
		this.byteOut = null;

		this.dataOut = null;

		this.byteIn = null;

		this.dataIn = null;
		this.type = type;
		// 1024 is only the starting capacity; ByteArrayOutputStream grows as data is written.
		this.byteOut = new ByteArrayOutputStream (1024);
		this.dataOut = new DataOutputStream (this.byteOut);
	}

	public Packet (byte type, byte[] data)
	{
		this.byteOut = null;

		this.dataOut = null;

		this.byteIn = null;

		this.dataIn = null;
		this.type = type;
		this.byteIn = new ByteArrayInputStream (data);
		this.dataIn = new DataInputStream (this.byteIn);
	}

	public final byte[] toBytes ()
	{
		// Valid only on a write-mode packet; returns a copy of everything written so far.
		return this.byteOut.toByteArray ();
	}

	public final int readInt () throws IOException
	{
		// Reads four big-endian bytes and throws EOFException when fewer remain.
		return this.dataIn.readInt ();
	}

	public final DataInputStream getInput ()
	{
		return this.dataIn;
	}

	public final DataOutputStream getOutput ()
	{
		return this.dataOut;
	}

	public final void close ()
	{
		try
		{
			// The input stream is closed first, the output only if present, and any IOException is
			// ignored.
			if (this.dataIn != null)
			{
				this.dataIn.close ();
			}
			if (this.dataOut == null)
			{
				return;
			}
			this.dataOut.close ();
		}
		catch (IOException ignored)
		{
			;
		}
	}

	private ByteArrayOutputStream byteOut;

	private DataOutputStream dataOut;

	private ByteArrayInputStream byteIn;

	private DataInputStream dataIn;
}
