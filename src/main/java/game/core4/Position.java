/*
 * Integer x, y, z holder that also hosts static helpers reading a MapObject's fields or measuring
 * it against the shared game state.
 */
package game.core4;

public class Position {
   public int x;
   public int y;
   public int z;

   public Position() {
   }

   public static int getDepth(MapObject object) {
      return object.depth;
   }

   public static int distanceTo(MapObject object) {
      // Truncated Euclidean distance from the shared map position to the object; offsets (5, 12)
      // give 13.
      return (int)Math.sqrt((GameState2.get().mapX - object.x) * (GameState2.get().mapX - object.x) + (GameState2.get().mapY - object.y) * (GameState2.get().mapY - object.y));
   }

   public static int getX(MapObject object) {
      return object.x;
   }

   public static int getY(MapObject object) {
      return object.y;
   }

   public static int getRadius(MapObject object) {
      return object.radius;
   }

   public static boolean isFlyingUnit(MapObject object) {
      // True for a fixed list of ten unit type ids; four more ids count only while Config.showAll
      // is set.
      return object.unitType.id == 225 || object.unitType.id == 353 || object.unitType.id == 354 || object.unitType.id == 355 || object.unitType.id == 356 || object.unitType.id == 357 || object.unitType.id == 358 || object.unitType.id == 359 || object.unitType.id == 360 || object.unitType.id == 362 || Config.showAll && (object.unitType.id == 76 || object.unitType.id == 188 || object.unitType.id == 189 || object.unitType.id == 190);
   }

   public Position(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * z stays 0 with this constructor.
    */
   public Position(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
