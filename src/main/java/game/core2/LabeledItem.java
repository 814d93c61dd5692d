/*
 * Pairs a text label with an integer index in two public fields.
 */
package game.core2;

public final class LabeledItem {

  public String label;

  public int index;

  public LabeledItem() {
  }

}
