package game.core;

/**
 * Public mutable holder that pairs an image int with X and Y offsets.
 */
public final class Point3 {
  public int image;
  public int offsetX;
  public int offsetY;
}
