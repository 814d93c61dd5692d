/*
 * Holds six values fixed by the constructor; the byte and short arguments for kind, hp and level
 * are widened to int fields.
 */
package game.core;

public final class Record {
  private int hp;
  private short cost;
  private String label;
  private String text;
  private int level;
  private int kind;

  public Record(byte kind, short hp, short cost, String label, String text, byte level) {
    this.kind = kind;
    this.hp = hp;
    this.cost = cost;
    this.label = label;
    this.text = text;
    this.level = level;
  }
}
