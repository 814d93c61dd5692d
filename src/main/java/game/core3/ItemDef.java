package game.core3;

public class ItemDef
{
	public static void reload ()
	{
		Settings.reload ();
	}

	public static boolean isLoaded ()
	{
		return Settings.loaded;
	}

	public ItemDef ()
	{
	}

	public ItemDef (short c, byte t, byte r, String nm, String desc, int cost,
			short price, short weight, boolean stackable)
	{
		this.code = c;
		this.tier = t;
		this.rank = r;

		this.name = nm;
		this.name = Util.decode (this.name);
		this.description = desc;

		this.description = Util.decode (this.description);
		this.cost = cost;
		this.price = price;

		this.weight = weight;
		this.stackable = stackable;
	}

	public short code;

	public byte tier;

	public byte rank;

	public int cost;

	public short price;

	public short weight;

	public boolean stackable;

	public String name;

	public String description;
}
