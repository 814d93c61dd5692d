/*
 * Reads a unit's start position and length, and flips the shared menu between expanded and
 * collapsed.
 */
package game.core;

public final class HudHelper {
   public static int getStartX(Unit unit) {
      return unit.startX;
   }

   public static int getLength(Unit unit) {
      return unit.length;
   }

   public static void toggleMenu(Unit unit) {
      // The unit's own flag, not the menu manager, decides which direction the toggle goes.
      if(unit.expanded) {
         MenuManager.getInstance().collapse();
      } else {
         MenuManager.getInstance().expand();
      }

   }

}
