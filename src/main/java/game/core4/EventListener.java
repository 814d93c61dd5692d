/*
 * Callback that receives a Message through onEvent.
 */
package game.core4;

public interface EventListener {
    void onEvent(Message m);
}
