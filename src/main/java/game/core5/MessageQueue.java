/*
 * Buffers packets from any thread and hands them to the Screen on a polling loop. The run loop
 * works while the Screen is running, empties the queue oldest-first when the Screen is ready, then
 * sleeps 10 ms.
 */
package game.core5;

import java.util.Vector;

public final class MessageQueue implements Runnable {
	private final Vector queue;
	private Screen dispatcher;

	static Vector getQueue(MessageQueue messageQueue) {
		return messageQueue.queue;
	}

	public MessageQueue(Screen dispatcher) {
		this.dispatcher = dispatcher;
		queue = new Vector();
	}

	public final void enqueue(Packet p) {
		queue.addElement(p);
	}

	public final void run() {
		while (dispatcher.running) {
			try {
				if (dispatcher.ready) {
					// A packet is removed before dispatch, so if dispatch throws, that packet is
					// lost but the loop continues.
					while (queue.size() > 0) {
						Packet p = (Packet) queue.elementAt(0);
						queue.removeElementAt(0);
						Screen.dispatch(dispatcher, p);
					}
				}
				try {
					Thread.sleep(10L);
				} catch (Exception e) {
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
