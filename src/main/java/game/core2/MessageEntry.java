/*
 * Holds one queued bubble message: its text, timing values, repeat count and optional speaker
 * unit.
 */
package game.core2;

public final class MessageEntry {
    public MessageEntry() {
    }
    public MessageEntry(String message) {
        // delay is set to 70 and then to 20, so an entry built from text starts with delay 20; the
        // no-argument constructor leaves it at 0.
        delay = 70;
        text = message;
        delay = 20;
    }
    public int repeat;
    public String text;
    public long startTime;
    public boolean done;
    public boolean skippable;
    public int delay;
    public GameState speaker;
	public long lastTime;     
}
