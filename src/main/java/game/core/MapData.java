/*
 * Public-field container for map values: two 2D short grids, four short arrays and three scalar
 * settings.
 */
package game.core;

public final class MapData {
   public short sparkChance;
   public short steps;
   public int speed;
   public short[][] tiles;
   public short[][] backTiles;
   public short[] ids;
   public short[] attrs;
   public short[] heights;
   public short[] flagsArray;

   public MapData() {
   }
}
