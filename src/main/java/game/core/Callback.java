/*
 * Implementers receive two notifications: a close, and a text message with a recipient.
 */
package game.core;

public interface Callback {

	void onClose();

	void onMessage(String text, String to);

}
