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

    public Message(String s) {
        duration = 70;
        text = s;
        duration = 20;
    }

    public Message() {}
}
