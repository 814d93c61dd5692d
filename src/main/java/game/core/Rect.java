package game.core;

/**
 * Public mutable holder of a mode plus four ints named left, top, right and bottom.
 */
public final class Rect {
  public int mode;
  public int left;
  public int top;
  public int right;
  public int bottom;
}
