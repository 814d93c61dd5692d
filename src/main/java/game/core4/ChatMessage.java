/*
 * Holds one chat line with its sender and display bookkeeping. The text constructor leaves
 * duration at 20, not 70.
 */
package game.core4;

public final class ChatMessage {
    public String text;
    public int duration;
    public GameState2 sender;
    public boolean read;
    public boolean pinned;
    public int repeats;
    public long lastShown;
    public long shownAt;

    public ChatMessage(String text) {
        this.duration = 70;
        this.text = text;
        this.duration = 20;
    }

    public ChatMessage() {
    }
}
