/*
 * Plain mutable record of an item's name, description, price and usable/stackable flags.
 */
package game.core2;

public final class ItemInfo {
    public String name;
    public boolean usable;
    public String description;
    public boolean stackable;
    public int price;
}
