package game.core;

import game.main.GameCanvas2;

import java.io.IOException;

/** The session's listener: hands each packet the server sends to the part of the program that handles its type. */
public final class PacketHandler implements StateListener {
    /** A text from the server, shown in a message box. */
    public static final byte MESSAGE = -26;

    public final void receive(Packet packet) {
        try {
            switch (packet.type) {
                case MESSAGE:
                    show(packet.getInput().readUTF());
                    break;
                default:
                    System.out.println("unhandled packet " + packet.type);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /** The connection dropped after it had been up. */
    public final void onTimeout(boolean main) {
        show(Resources.connectionLost);
    }

    /** The connection closed right away, or could not be made. */
    public final void onClosed(boolean main) {
        show(Resources.connectionFailed);
    }

    /** The server speaks first once the handshake is done. */
    public final void onStarted(boolean main) {
    }

    private static void show(String text) {
        MessageBox box = new MessageBox();
        box.setText(text);
        GameCanvas2.activeScene = box;
    }
}
