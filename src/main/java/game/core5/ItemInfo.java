/*
 * Plain mutable record of an item's cost, type, level, texts, count and price.
 */
package game.core5;

public final class ItemInfo {
    public int cost;

    public short type;

    public short level;

    public String name;

    public String description;

    public int count;

    public int price;

    public String tip;
}
