/*
 * Mutable holder of public x, y, w, h and z integers.
 */
package game.core4;

public final class Point {
   public int x;
   public int y;
   public int w;
   public int h;
   public int z;

   public Point() {
      this.x = 0;
      this.y = 0;
   }

   public Point(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
