/*
 * Holds outgoing packets and sends them in the order they were added, on its own thread, while the
 * client is running and connected; other threads add packets with enqueue.
 */
package game.core2;

import java.util.Vector;

public final class EventQueue implements Runnable {
    private final Vector items;
	private Connection2 client;
	
    public EventQueue(Connection2 client) {
        this.client = client;
        items = new Vector();
    }

    public final void enqueue(Packet packet) {
        items.addElement(packet);
    }

    public final void run() {
        // Checks every 10 ms, so packets added while not connected wait until connected is set.
        while (client.running) {
            try {
                Packet packet;

                if (client.connected) {
                    while (items.size() > 0) {
                        packet = (Packet) items.elementAt(0);

                        items.removeElementAt(0);
                        Connection2.send(client, packet);
                    }
                }

                try {
                    Thread.sleep(10L);
                } catch (Exception ignored) {}
            } catch (Exception e) {
                // An error is printed and the loop keeps going.
                e.printStackTrace();
            }
        }
    }

    static Vector getItems(EventQueue queue) {
        return queue.items;
    }
}
