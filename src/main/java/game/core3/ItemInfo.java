/*
 * Mutable item description holding name, text, short level and a stackable flag.
 */
package game.core3;

public final class ItemInfo {
   public String name;
   public String description;
   public short level;
   public boolean stackable;
}
