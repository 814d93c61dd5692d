/*
 * Plain record of an item's id, kind, level, texts, value, cost, price and stack flag, with static
 * pass-throughs to Cache's loaded flag and reload.
 */
package app.ui;

public class ItemInfo
{
    public short id;
    public byte kind;
    public byte level;
    public String name;
    public String description;
    public int value;
    public short cost;
    public short price;
    public boolean stackable;

    public static boolean isLoaded() { return Cache.loaded; }
    public static void reloadData() { Cache.reload(); }

    public ItemInfo()
    {
    }

    public ItemInfo(short id, byte kind, byte level, String name, String description, int value,
			short cost, short price, boolean stackable)
	{
        this.id = id;
		this.kind = kind;
		this.level = level;
		this.name = name;
		// Name and description are stored only after passing through Trig.fix.
		this.name = Trig.fix(this.name);
		this.description = description;
		this.description = Trig.fix(this.description);
		this.value = value;
		this.cost = cost;
		this.price = price;
		this.stackable = stackable;
	}


}
