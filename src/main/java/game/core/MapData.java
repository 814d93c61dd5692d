package game.core;

public final class MapData {
   public short width;
   public short height;
   public int size;
   public short[][] tiles;
   public short[][] backTiles;
   public short[] ids;
   public short[] attrs;
   public short[] heights;
   public short[] flagsArray;

   public MapData() {
   }
}
