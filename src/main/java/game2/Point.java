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
       if(entity.def.id == (short)225||
		   entity.def.id == (short)353|| 
		   entity.def.id == (short)354||
		   entity.def.id == (short)355||
		   entity.def.id == (short)356||
		   entity.def.id == (short)357||
		   entity.def.id == (short)358||
		   entity.def.id == (short)359||
		   entity.def.id == (short)360||
		   entity.def.id == (short)362)
          return true;
      else 
          if(Logger.verbose &&
            (entity.def.id == (short)76||
              entity.def.id == (short)188||
              entity.def.id == (short)189||
              entity.def.id == (short)190))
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
