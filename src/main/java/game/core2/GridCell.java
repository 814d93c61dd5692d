/*
 * Mutable record of an origin point plus width, height and depth, all public ints.
 */
package game.core2;

public final class GridCell {

  public int depth;

  public int height;

  public int originX;

  public int originY;

  public int width;

  /**
   * Origin is set to zero here; the size fields keep Java's zero default.
   */
  public GridCell() {
    originX = 0;
    originY = 0;
  }

  public GridCell(int originX, int originY) {
    this.originX = originX;
    this.originY = originY;
  }

}
