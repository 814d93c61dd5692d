/*
 * Holds an x, y, z triple and offers static helpers that read MapEntity fields, measure an
 * entity's distance from the current game position and classify entities as blocked by definition
 * id.
 */
package game2;

public class Point {

    public int x;
    public int y;
    public int z;

   public Point() {
   } 

   public static int getCount(MapEntity entity) {
      return entity.count;
  }
   public static int getDistance(MapEntity entity) {
	   // Euclidean distance truncated to int; offsets of 3 and 4 give 5.
	   return (int) Math.sqrt((Game.current().posX - entity.x) * (Game.current().posX - entity.x) + (Game.current().posY - entity.y) * (Game.current().posY - entity.y));
  }

   public static int getX(MapEntity entity) {
      return entity.x;
  }

  public static int getY(MapEntity entity) {
      return entity.y;
  }
   public static int getSize(MapEntity entity) {
      return entity.size;
  }
   
   public static boolean isBlocked(MapEntity entity)
   {     
       // Ten fixed ids always count as blocked; four further ids count only while Logger.verbose
       // is set.
       if(entity.def.id == 225||
		   entity.def.id == 353|| 
		   entity.def.id == 354||
		   entity.def.id == 355||
		   entity.def.id == 356||
		   entity.def.id == 357||
		   entity.def.id == 358||
		   entity.def.id == 359||
		   entity.def.id == 360||
		   entity.def.id == 362)
          return true;
      else 
          if(Logger.verbose &&
            (entity.def.id == 76||
              entity.def.id == 188||
              entity.def.id == 189||
              entity.def.id == 190))
              return true;
          else
              return false;
   }

    public Point(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
