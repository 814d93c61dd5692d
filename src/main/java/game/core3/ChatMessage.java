/*
 * Mutable record of a chat line with sender, timing and display flags; the text constructor leaves
 * duration at 20, and the empty one leaves every field at its default.
 */
package game.core3;

public final class ChatMessage {
    public String text;
    public int duration;
    public Creature sender;
    public boolean read;
    public boolean shown;
    public int repeats;
    public long startTime;
    public long lastTick;

    public ChatMessage(String message) {
        this.duration = 70;
        this.text = message;
        this.duration = 20;
    }

    public ChatMessage() {
    }
}
