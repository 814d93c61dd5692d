/*
 * Stores a short index given at construction; the private target field is never assigned here, so
 * it stays null.
 */
package game.core;

public final class SlotHolder {
   private short index;
   private Marker target;

   public SlotHolder(short index) {
      this.index = index;
   }
}
