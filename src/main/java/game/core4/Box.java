/*
 * Plain mutable holder of four integer coordinates and a flags word.
 */
package game.core4;

public final class Box {
   public int x1;
   public int y1;
   public int x2;
   public int y2;
   public int flags;
}
