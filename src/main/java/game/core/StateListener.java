/*
 * Callbacks for incoming packets and for timeout, close and start events.
 */
package game.core;

public interface StateListener {
    void receive(Packet packet);

    void onTimeout(boolean main);

    void onClosed(boolean main);

    void onStarted(boolean main);
}
