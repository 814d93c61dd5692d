/*
 * Wraps a type byte with either a write side or a read side. The type-only constructor builds a
 * growable output buffer, written through getOutput and collected with toByteArray. The
 * type-plus-data constructor reads the given bytes through readInt or getInput. The no-argument
 * constructor sets up neither side.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {

	public byte type;

	private ByteArrayOutputStream bufferOut = null;

	private DataOutputStream out = null;

	private ByteArrayInputStream bufferIn = null;

	private DataInputStream in = null;

	public Packet() {
	}

	public Packet(byte type) {
		this.type = type;
		bufferOut = new ByteArrayOutputStream(1024 * 1);
		out = new DataOutputStream(bufferOut);
	}

	public Packet(byte type, byte[] data) {
		this.type = type;
		bufferIn = new ByteArrayInputStream(data);
		in = new DataInputStream(bufferIn);
	}

	public final byte[] toByteArray() {
		return bufferOut.toByteArray();
	}

	public final int readInt() throws IOException {
		return in.readInt();
	}

	public final DataInputStream getInput() {
		return in;
	}

	public final DataOutputStream getOutput() {
		return out;
	}

	/**
	 * Each stream is null-checked, so this works for either side, and any IOException from closing
	 * is ignored.
	 */
	public final void close() {
		try {
			if (in != null) {
				in.close();
			}
			if (out == null) {
				return;
			}
			out.close();
			return;
		} catch (IOException ioexception) {
			return;
		}
	}

}
