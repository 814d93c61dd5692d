package game.core;

/**
 * Wraps a public Point3 array, which stays null until something assigns it.
 */
public final class Shape {
  public Point3[] points;
}
