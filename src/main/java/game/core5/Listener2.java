package game.core5;

/**
 * Receives each Packet passed to onEvent, one call per event.
 */
public interface Listener2 {
    void onEvent(Packet pkt);
}
