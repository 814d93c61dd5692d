/*
 * Plain record for one queued speech line, timed either by a tick count or by a per-second repeat
 * countdown.
 */
package game.core5;

public final class Message {
    public String text;
    public Character speaker;
    public boolean done;
    public int duration;
    public boolean skippable;
    public int repeat;
    public long startedAt;
    public long lastTick;

    /**
     * A text message ends up with a duration of 20.
     */
    public Message(String text) {
        duration = 70;
        this.text = text;
        duration = 20;
    }

    public Message() {}
}
