/*
 * Runs a background loop that reads framed messages from the Connection2 input: a type byte, a
 * length, then the body, each passed through Connection2.decode once encryption is on. Most types
 * use a 2-byte big-endian length, while seven listed types use a 3-byte little-endian one. Every
 * packet goes to the connection's handler except type -27, which carries the key and server
 * details and turns on encryption. When an exception ends the loop while the connection is still
 * marked connected, the handler gets onClosed or onError and the socket is closed.
 */
package game.core3;

import game.main3.GameCanvas2;
import game.main3.GameMidlet;

import java.io.EOFException;
import java.io.IOException;

public final class PacketReader implements Runnable
{
	PacketReader (Connection2 connection)
	{
		this.connection = connection;
	}

	public final void run ()
	{
		try
		{
			while (this.connection.connected)
			{
				byte packetType = this.connection.input.readByte ();
				if (this.connection.encrypted)
				{
					packetType = Connection2.decode (this.connection,
							packetType);
				}

				Packet packet;
				// The seven types listed here carry 3-byte lengths instead of 2-byte ones.
				if ((packetType != -32) && (packetType != -66)
						&& (packetType != 11) && (packetType != -67)
						&& (packetType != -74) && (packetType != -87)
						&& (packetType != 66))
				{
					// Two-byte length, high byte first
					int dataLen;
					if (this.connection.encrypted)
					{
						byte high = this.connection.input.readByte ();
						byte low = this.connection.input.readByte ();
						// Decoded bytes are masked to 0..255 before being joined; for example high
						// 0x01 and low 0x2C give 300.
						dataLen = (Connection2.decode (this.connection, high) & 0xFF) << 8
								| Connection2.decode (this.connection, low) & 0xFF;
					}
					else
					{
						// Without encryption the same big-endian length, 0 to 65535, is read
						// directly.
						dataLen = this.connection.input.readUnsignedShort ();
					}
					byte[] bufferNormal = new byte[dataLen];
					int numReadDataBufferNormal = 0;
					int totalReadDataBufferNormal = 0;
					// read may return fewer bytes than asked, so the loop repeats until the body
					// is full or the stream returns -1.
					while ((numReadDataBufferNormal != -1)
							&& (totalReadDataBufferNormal < dataLen))
					{
						if ((numReadDataBufferNormal = this.connection.input
								.read (bufferNormal,
										totalReadDataBufferNormal,
										dataLen
												- totalReadDataBufferNormal)) > 0)
						{
							totalReadDataBufferNormal += numReadDataBufferNormal;
							// The byte counter adds the chunk size, plus 5 on the first chunk of
							// each body.
							this.connection.bytesReceived += numReadDataBufferNormal
									+ (totalReadDataBufferNormal == numReadDataBufferNormal ? 5 : 0);
							int sumDataBufferNormal = Connection2.getInstance ().bytesReceived
									+ Connection2.getInstance ().bytesSent;
							new StringBuffer (String.valueOf (sumDataBufferNormal / 1024))
									.append (".").append (
											sumDataBufferNormal % 1024 / 102)
									.append ("Kb");
						}
					}
					// A short body throws EOFException, which leaves the loop and goes to the
					// close path.
					if (totalReadDataBufferNormal < dataLen)
					{
						throw new EOFException ();
					}

					if (this.connection.encrypted)
					{
						// The body is decoded byte by byte, in stream order, only after it has
						// been fully read.
						for (int i = 0; i < bufferNormal.length; i++)
						{
							bufferNormal[i] = Connection2.decode (
									this.connection, bufferNormal[i]);
						}
					}
					packet = new Packet (packetType, bufferNormal);
				}
				else
				{
					// Three-byte length, low byte first
					int lowLen = Connection2.decode (this.connection,
							this.connection.input.readByte ()) + 128;
					int midLen = Connection2.decode (this.connection,
							this.connection.input.readByte ()) + 128;
					int expectLen = ((((Connection2.decode (this.connection,
							this.connection.input.readByte ()) + 128) << 8) + midLen) << 8)
							+ lowLen;

					byte[] dataBuffer = new byte[expectLen];
					int read = 0;
					int totalRead = 0;
					while ((read != -1) && (totalRead < expectLen))
					{
						if ((read = this.connection.input.read (dataBuffer,
								totalRead, expectLen - totalRead)) > 0)
						{
							totalRead += read;
							this.connection.bytesReceived += read + (totalRead == read ? 5 : 0);
							int sum = Connection2.getInstance ().bytesReceived
									+ Connection2.getInstance ().bytesSent;
							new StringBuffer (String.valueOf (sum / 1024)).append (".")
									.append (sum % 1024 / 102).append (
											"Kb");
						}
					}
					if (totalRead < expectLen)
					{
						throw new EOFException ();
					}

					if (this.connection.encrypted)
					{
						for (int i = 0; i < dataBuffer.length; i++)
						{
							dataBuffer[i] = Connection2.decode (
									this.connection, dataBuffer[i]);
						}
					}

					packet = new Packet (packetType, dataBuffer);
				}
				try
				{
					// The handshake packet is handled here and never reaches the handler.
					if (packet.type == -27)
					{
						handleHandshake (packet);
						continue;
					}
					this.connection.handler.handle (packet);
				}
				catch (Exception e)
				{
					e.printStackTrace ();
				}
			}
		}
		catch (Exception e)
		{
		}

		// Reached when an exception such as EOF ends the loop or when connected turns false; only
		// a still-connected link reports onClosed (more than 500 ms since lastTime) or onError,
		// then closes the socket.
		if (this.connection.connected)
		{
			if (this.connection.handler != null)
			{
				if (System.currentTimeMillis () - this.connection.lastTime > 500L)
				{
					this.connection.handler
							.onClosed (this.connection.host);
				}
				else
				{
					this.connection.handler.onError (this.connection.host);
				}
			}
			if (Connection2.getSocket (this.connection) != null)
			{
				Connection2.close (this.connection);
			}
		}
	}

	private void handleHandshake (Packet packet) throws IOException
	{
		// The key is a length byte followed by that many bytes.
		byte keyLen = packet.getInput ().readByte ();
		this.connection.key = new byte[keyLen];
		for (int i = 0; i < keyLen; i++)
		{
			this.connection.key[i] = packet.getInput ().readByte ();
		}
		// Each key byte is XORed with the already-updated one before it, so key[i] becomes the XOR
		// of raw bytes 0..i; raw 1, 2, 4 become 1, 3, 7.
		for (int i = 0; i < this.connection.key.length - 1; i++)
		{
			this.connection.key[i + 1] ^= this.connection.key[i];
		}
		// Setting encrypted here does not affect the fields read next, because they come from the
		// body that was already read.
		this.connection.encrypted = true;
		GameMidlet.serverName = packet.getInput ().readUTF ();
		GameMidlet.port = packet.getInput ().readInt ();
		GameMidlet.connected = packet.getInput ().readByte () != 0;
		System.out.println ("is connectt 2= " + GameMidlet.connected);

		// onConnected runs only for a host connection whose handshake flag was nonzero.
		if ((this.connection.host) && (GameMidlet.connected))
		{
			GameCanvas2.onConnected ();
		}
	}

	private Connection2 connection;
}
