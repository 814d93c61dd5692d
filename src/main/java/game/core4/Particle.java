/*
 * Trail point with a position and an animation frame counter, created and aged by HomingMissile2.
 * The static helpers read fields of a Missile, and one moves it onto its target.
 */
package game.core4;

public class Particle {
   /**
    * Starts at 0 and indexes the template's trail sprite lists, so it must stay below their
    * length.
    */
   public int frame;
   public int x;
   public int y;

   public Particle() {
   }

   public static int getSlot(Missile missile) {
      return missile.slot;
   }

   public static boolean isHidden(Missile missile) {
      return missile.hidden;
   }

   public static int getType(Missile missile) {
      return missile.type;
   }

   public static int distanceTo(Missile missile) {
      // Truncated Euclidean distance from the shared state's map position to the missile's target;
      // offsets (6, 8) give 10.
      return (int)Math.sqrt((GameState2.get().mapX - missile.targetX) * (GameState2.get().mapX - missile.targetX) + (GameState2.get().mapY - missile.targetY) * (GameState2.get().mapY - missile.targetY));
   }

   public static void snapToTarget(Missile missile) {
      // Overwrites the missile's position with its target coordinates.
      missile.posX = missile.targetX;
      missile.posY = missile.targetY;
   }

   public static int getPosX(Missile missile) {
      return missile.posX;
   }

   public static int getPosY(Missile missile) {
      return missile.posY;
   }

   public static String getName(Missile missile) {
      return missile.getInfo().description;
   }

   public static byte getTier(Missile missile) {
      return missile.tier;
   }

   public static int getLevelValue(Missile missile) {
      return missile.levelValue;
   }

   public static byte getKind(Missile missile) {
      return missile.getInfo().level;
   }

   public static int getHeight(Missile missile) {
      return missile.height;
   }

   public Particle(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
