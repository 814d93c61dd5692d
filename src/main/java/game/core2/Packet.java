/*
 * Wraps a packet type byte around a single data stream. The type-only constructor gives a write
 * buffer with an initial capacity of 1024, and the type-plus-data constructor gives a reader over
 * received bytes. Only the stream matching the constructor is non-null, so getBytes needs a write
 * packet and readInt needs a read packet.
 */
package game.core2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {

  public byte type;

  private ByteArrayOutputStream outBuffer = null;

  private DataOutputStream output = null;

  private ByteArrayInputStream inBuffer = null;

  private DataInputStream input = null;

  public Packet() {
  }

  public Packet(byte type) {
    this.type = type;
    this.outBuffer = new ByteArrayOutputStream(1024);
    this.output = new DataOutputStream(this.outBuffer);
  } // Packet

  public Packet(byte type, byte[] data) {
    this.type = type;
    this.inBuffer = new ByteArrayInputStream(data);
    this.input = new DataInputStream(this.inBuffer);
  }// Packet

  public final byte[] getBytes() {
    return this.outBuffer.toByteArray();
  }// getBytes

  public final int readInt() throws IOException {
    return this.input.readInt();
  }

  public final DataInputStream getInput() {
    return this.input;
  }// getInput

  public final DataOutputStream getOutput() {
    return this.output;
  }// getOutput

  /**
   * Closes whichever stream exists and swallows any IOException.
   */
  public final void close() {
    try {
      if (this.input != null)
        this.input.close();
      if (this.output != null)
        this.output.close();
    } catch (IOException ignored) {
    }
  }// close

}
