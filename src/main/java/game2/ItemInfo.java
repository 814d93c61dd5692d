/*
 * Holds one item's attributes, all set by the constructor, with name and description stored in
 * TextUtil-normalized form.
 */
package game2;

// Description of one item.
public final class ItemInfo {

	/**
	 * Callers pass count before cost and value, unlike the field order below.
	 */
	public ItemInfo(short id, byte type, byte level, String name, String description, int count, short cost, short value, boolean stackable) {
		this.id = id;
		this.type = type;
		this.level = level;
		this.name = name;
		// Overwrites the raw name, so only the normalized text is kept.
		this.name = TextUtil.normalize(this.name);
		this.description = description;
		this.description = TextUtil.normalize(this.description);
		this.count = count;
		this.cost = cost;
		this.value = value;
		this.stackable = stackable;
	}

	private short id;

	private byte type;

	private byte level;

	private String name;

	private String description;

	private short cost;

	private short value;

	private boolean stackable;

	private int count;

}
