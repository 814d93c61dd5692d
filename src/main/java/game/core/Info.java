/*
 * Holds nine private item values that are set once in the constructor, with no setters in the
 * class. The text and hint strings go through Text.normalize before they are kept.
 */
package game.core;

public final class Info {
  private byte style;
  private String hint;
  private short cost;
  private boolean stackable;
  private short weight;
  private int price;
  private byte type;
  private String text;
  private short code;

  public Info(short code, byte type, byte style, String text, String hint, int price, short cost, short weight, boolean stackable) {
    this.code = code;
    this.type = type;
    this.style = style;
    this.text = text;
    // The raw argument is assigned first and then overwritten by its normalized form, so only the
    // normalized string is stored.
    this.text = Text.normalize(this.text);
    this.hint = hint;
    this.hint = Text.normalize(this.hint);
    this.price = price;
    this.cost = cost;
    this.weight = weight;
    this.stackable = stackable;
  }
}
