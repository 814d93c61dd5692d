package game.core;

/**
 * Single-method callback that receives a Packet and returns nothing to the caller.
 */
public interface Listener2 {
  public void handle(Packet packet);
}
