/*
 * Describes a unit type by id, level, tier, texts, price, cost, power and an unlock flag; the
 * static helpers forward to Registry.
 */
package game3;

public class UnitDef {

	public short typeId;

	public byte level;

	public byte tier;

	public String name;

	public String description;

	public short cost;

	public short power;

	public boolean unlocked;

	public int price;

	public UnitDef() {
	}

	public static boolean isEnabled() {
		return Registry.enabled;
	}

	public static void reset() {
		Registry.reset();
	}

	public UnitDef(short typeId, byte level, byte tier, String name, String description, int price,
			short cost, short power, boolean unlocked) {
		this.typeId = typeId;
		this.level = level;
		this.tier = tier;
		this.name = name;
		// Name and description are stored only after passing through Util.text; the no-argument
		// constructor leaves both null.
		this.name = Util.text(this.name);
		this.description = description;
		this.description = Util.text(this.description);
		this.price = price;
		this.cost = cost;
		this.power = power;
		this.unlocked = unlocked;
	}

}
