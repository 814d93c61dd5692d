/*
 * Buffers messages for a Connection2 and, run on its own thread, hands them in arrival order to
 * Connection2.dispatch while the owner is connected. It polls every 10 ms until the owner's
 * running flag is cleared, so messages enqueued while disconnected wait in the vector.
 */
package game.core4;

import java.util.Vector;

public final class EventQueue implements Runnable {

    private final Vector pending;
    private Connection2 owner;

    public EventQueue(Connection2 owner) {
        this.owner = owner;
        this.pending = new Vector();
    }

    public final void enqueue(Message msg) {
        this.pending.addElement(msg);
    }

    public final void run() {
        while (this.owner.running) {
            try {
                if (this.owner.connected) {
                    // Always taking index 0 keeps first-in, first-out order, and the inner loop
                    // empties the queue before the thread sleeps again.
                    while (this.pending.size() > 0) {
                        Message msg = (Message) this.pending.elementAt(0);
                        this.pending.removeElementAt(0);
                        Connection2.dispatch(this.owner, msg);
                    }
                }

                try {
                    Thread.sleep(10L);
                } catch (Exception ignored) {
                }
            } catch (Exception ex) {
                // The failing message was already removed, so it is dropped and the outer loop
                // carries on.
                ex.printStackTrace();
            }
        }
    }

    static Vector getPending(EventQueue queue) {
        return queue.pending;
    }
}
