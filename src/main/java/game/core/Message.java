/*
 * Mutable record for one queued bubble line: its text, optional speaker, tick duration, and
 * seconds countdown with timestamps.
 */
package game.core;

public final class Message {
  public String text;
  public GameState2 speaker;
  public long startTime;
  public boolean hidden;
  public boolean quick;
  public int secondsLeft;
  public int duration;
  public long lastTick;

  public Message(String text) {
    this.duration = 70;
    this.text = text;
    this.duration = 20;
  }

  public Message() {
  }
}
