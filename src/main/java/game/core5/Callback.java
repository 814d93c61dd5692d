/*
 * Receives an integer result together with an accompanying data object.
 */
package game.core5;

public interface Callback {
    void onResult(int result, Object data);
}
