/*
 * Mutable pairing of an integer id with a name string.
 */
package game.core4;

public final class NamedValue {
   public int id;
   public String name;
}
