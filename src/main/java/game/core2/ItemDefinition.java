/*
 * Mutable item template: name and subtitle default to empty strings and maxCount to 50, while
 * description and icon start null.
 */
package game.core2;

public final class ItemDefinition {
    public int id;
    public String name = "";
    public String subtitle = "";
    public int level;
    public String description;
    public int slot = 0;
    public int maxCount = 50;
    public int price;
    public String icon;
    public int stock = 0;
    public int rarity;
}
