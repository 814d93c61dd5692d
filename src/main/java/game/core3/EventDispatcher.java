/*
 * Collects packets from any caller and, on its own thread, hands them one at a time in arrival
 * order to NetSession.a for as long as connection.d stays true.
 */
package game.core3;

import java.util.Vector;

public final class EventDispatcher implements Runnable {
    private final Vector queue;
    private NetSession connection;

    public EventDispatcher(NetSession connection) {
        this.connection = connection;
        this.queue = new Vector();
    }

    public final void enqueue(Packet packet) {
        this.queue.addElement(packet);
    }

    public final void run() {
        while(this.connection.d) {
            try {
                // Packets are handed on only while connection.i is true; otherwise they stay
                // queued until a later pass.
                if (this.connection.i) {
                    while(this.queue.size() > 0) {
                        Packet packet = (Packet)this.queue.elementAt(0);
                        this.queue.removeElementAt(0);
                        NetSession.a(this.connection, packet);
                    }
                }

                try {
                    // The 10 ms sleep keeps the loop from spinning, and an exception from a
                    // handler is printed and the loop carries on.
                    Thread.sleep(10L);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Gives other classes in the package the live queue itself.
     */
    static Vector getQueue(EventDispatcher dispatcher) {
        return dispatcher.queue;
    }
}
