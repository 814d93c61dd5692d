/*
 * Holds two public boolean switches and an integer counter as plain mutable fields.
 */
package game.core;

public final class Flags {
   public boolean locked;
   public int count;
   public boolean enabled;

   public Flags() {
   }
}
