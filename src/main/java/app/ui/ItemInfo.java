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

    public ItemInfo(short d, byte c, byte c1, String s, String s1, int i,
			short w, short j, boolean flag)
	{
        id = d;
		kind = c;
		level = c1;
		name = s;
		name = Trig.fix(name);
		description = s1;
		description = Trig.fix(description);
		value = i;
		cost = w;
		price = j;
		stackable = flag;
	}


}
