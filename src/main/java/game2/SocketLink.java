package game2;

import game2.lib.Connector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketLink {

	public SocketLink(String host, int port) throws IOException {
		try {
			StringBuffer string = new StringBuffer("socket://");
			string.append(host);
			string.append(":");
			string.append(port);
			socConn = (SocketConnection) Connector.open(string.toString());
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		}
	}

	public final void close() {
		try {
			socConn.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public final DataOutputStream openOutput() {
		// Returns null if the stream cannot be opened; the error is only printed.
		DataOutputStream outConn = null;
		try {
			outConn = socConn.openDataOutputStream();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return outConn;
	}

	public final DataInputStream openInput() {
		// Follows the same null-on-failure rule as openOutput.
		DataInputStream inConn = null;
		try {
			inConn = socConn.openDataInputStream();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return inConn;
	}

	private SocketConnection socConn;

}
