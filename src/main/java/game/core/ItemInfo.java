/*
 * Holds one item definition as public fields. Title and description are stored after passing
 * through Geometry.orEmpty, and isEnabled and reset delegate to Inventory.
 */
package game.core;

public class ItemInfo {

    public short id;
    public byte level;
    public byte kind;
    public String title;
    public String description;
    public short price;
    public short count;
    public boolean stackable;
    public int flags;

    public static boolean isEnabled(){ return Inventory.enabled; }
    public static void reset() {
        Inventory.clear();
    }

    public ItemInfo(){}
    /**
     * The arguments come in a different order from the fields: flags comes before price, count and
     * stackable.
     */
    public ItemInfo(short id, byte level, byte kind, String title, String description, int flags, short price, short count, boolean stackable) {

        this.id = id;
        this.level = level;
        this.kind = kind;
        this.title = title;
        this.title = Geometry.orEmpty(title);
        this.description = description;
        this.description = Geometry.orEmpty(description);
        this.flags = flags;
        this.price = price;
        this.count = count;
        this.stackable = stackable;
    }
}
