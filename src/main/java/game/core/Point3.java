package game.core;

public final class Point3 {
  public int x;
  public int y;
  public int z;
}
