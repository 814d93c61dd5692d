/*
 * Callback contract: implementers are handed each Packet through handle and react to it.
 */
package game.core2;

public interface EventHandler {
    public abstract void handle(Packet packet);
}
