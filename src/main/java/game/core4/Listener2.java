/*
 * Callback for delivered messages plus paused, muted and visible toggles.
 */
package game.core4;

public interface Listener2 {

	public void onEvent(Message msg);

	public void setPaused(boolean paused);

	public void setMuted(boolean muted);

	public void setVisible(boolean visible);
}
