/*
 * Mutable record of one item's count, size, texts, price, level and icon.
 */
package game.core;

public final class ItemInfo2 {
    public int count;
    public short width;
    public short height;
    public String title;
    public String description;
    public int price;
    public int level;
    public String icon;
}
