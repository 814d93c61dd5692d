package game.core;

import game.lib.Connector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketWrapper {
  private SocketConnection socket;

  public SocketWrapper(String host, int port) throws IOException {
    try {
      this.socket = (SocketConnection)Connector.open("socket://" + host + ":" + port);
    }
    catch (IOException ex) {
      ex.printStackTrace();
      throw ex;
    }
  }

  public final void close() {
    try {
      if (this.socket != null) this.socket.close();
    }
    catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  public final DataOutputStream openOutput() {
    try {
      // Returns null when the stream cannot be opened, so callers must check before writing;
      // openInput behaves the same way.
      return this.socket.openDataOutputStream();
    }
    catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
  }

  public final DataInputStream openInput() {
    try {
      return this.socket.openDataInputStream();
    }
    catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
  }
}
