/*
 * Wraps one socket connection opened from a host and port and hands out data streams over it.
 * Static helpers also read Player.root and a player's x, y, z and index.
 */
package game.core4;

import game.lib.Connector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public class SocketLink {

	private SocketConnection socket;

	public SocketLink() {
	}

	public static World getRoot() {
		return Player.root;
	}

	public static int getPlayerX(Player ent) {
		return ent.x;
	}

	public static int getPlayerY(Player ent) {
		return ent.y;
	}

	public static int getPlayerZ(Player ent) {
		return ent.z;
	}

	public static int getPlayerIndex(Player ent) {
		return ent.index;
	}

	public SocketLink(String host, int port) throws IOException {
		try {
			socket = (SocketConnection) Connector.open("socket://" + host + ":" + port);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public DataOutputStream openOutput() {
		try {
			// Returns null when opening fails, so callers must check before writing; openInput
			// behaves the same way.
			return socket.openDataOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public DataInputStream openInput() {
		try {
			return socket.openDataInputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
