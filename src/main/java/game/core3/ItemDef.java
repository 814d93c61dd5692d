/*
 * A plain record for one item, whose name and description pass through Util.decode when it is
 * built; the static methods only forward to Settings.
 */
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

	public ItemDef (short code, byte tier, byte rank, String name, String description, int cost,
			short price, short weight, boolean stackable)
	{
		this.code = code;
		this.tier = tier;
		this.rank = rank;

		this.name = name;
		// Both strings are stored raw first and then replaced by their decoded form.
		this.name = Util.decode (this.name);
		this.description = description;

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
