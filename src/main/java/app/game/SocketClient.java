package app.game;

import app.game.lib.Connector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient {
	private SocketConnection socket;

	public SocketClient(String host, int port) throws IOException {
		try {
			this.socket = (SocketConnection) Connector.open("socket://" + host + ":" + port);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public final void close() {
		try {
			this.socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns null on failure, so callers must check before use.
	 */
	public final DataOutputStream openOutput() {
		try {
			return this.socket.openDataOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public final DataInputStream openInput() {
		try {
			return this.socket.openDataInputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
