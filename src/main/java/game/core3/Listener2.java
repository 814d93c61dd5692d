/*
 * Callback interface whose single method takes one Packet.
 */
package game.core3;

public interface Listener2 {
    void onEvent(Packet pending);
}
