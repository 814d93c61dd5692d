/*
 * Plain data for an item's name, description, price and owned and equipped flags.
 */
package game.core4;

public final class ItemInfo {
    public String name;
    public String description;
    public int price;
    public boolean owned;
    public boolean equipped;
}
