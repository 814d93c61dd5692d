// An item as the item window shows it: what the server tells of it and its lines of information
public class ItemBase {
	public byte kind;
	public short id;
	public short iconId;
	public String baseName;
	public String displayName;
	public byte flags;
	public int menuType;
	public int timeLeft;
	public int durationMinutes;
	public int usageLimit;
	public short requiredLevel;
	public byte quality;
	public byte tier;
	public byte category;
	public byte upgrade;
	public byte slotType;
	public short[] options;
	public short quantity;
	public byte bindType;
	public byte infoFlag;
	public byte lockState;
	public byte specialFlag;
	public int infoWidth = 140;
	public ItemList infoLines = new ItemList();
	/**
	 * Empty until replaced, so every stat name falls back to Constants.statNames.
	 */
	public static StatEntry[] statTypes = new StatEntry[0];

	public ItemBase(byte kind, short id, short iconId, String name, byte flags) {
		this.kind = kind;
		this.id = id;
		this.iconId = iconId;
		this.baseName = name;
		this.displayName = name;
		this.flags = flags;
		// The low two bits of flags, so 0 to 3; flags 6 gives 2.
		this.lockState = (byte) (flags & 3);
	}

	public final void addLine(String text, byte color) {
		this.infoLines.addElement(new ListEntry(text, color));
	}

	public final void addColoredLine(String text, byte style, byte color) {
		ListEntry line = new ListEntry(text, color);
		line.kind = style;
		this.infoLines.addElement(line);
	}

	// A stat the item gives: its name and amount in the stat's format
	public final void addStatLine(byte type, int amount, byte slot) {
		// A type inside statTypes takes its name and value type from there. Any other type,
		// negative bytes included, is named from Constants.statNames by its unsigned value modulo
		// the length, so 255 still lands in range, and its amount is shown as a plain number.
		String name = type >= 0 && type < statTypes.length ? statTypes[type].name : Constants.statNames[(type & 0xFF) % Constants.statNames.length];
		addLine(name + " +" + formatStat(amount, type >= 0 && type < statTypes.length ? statTypes[type].valueType : 0), (byte) 0);
	}

	// The item's lines of information under its name
	public void draw(Painter2 painter, int x, int y, int width) {
		Fonts.titleFont.drawString(painter, this.displayName, x, y, 0);
		for (int i = 0; i < this.infoLines.size(); i++) {
			ListEntry line = (ListEntry) this.infoLines.elementAt(i);
			// The name takes row 0 and line i takes row i + 1, each Game.lineHeight apart.
			Draw2.fontFor(line.color).drawString(painter, line.text, x, y + (i + 1) * Game.lineHeight, 0);
		}
	}

	public static String getText(ItemBase item) {
		return item.displayName == null ? "" : item.displayName;
	}

	public static String getText(ItemStack stack) {
		return (stack.label != null ? stack.label : Constants.statNames[(stack.type & 0xFF) % Constants.statNames.length]) + " +" + stack.amount;
	}

	// A stat value: value type 1 is tenths of a per cent
	public static String formatStat(int value, byte valueType) {
		// Example: 125 with value type 1 gives "12.5%" and 7 gives "0.7%". Any other value type
		// prints the number as it is.
		return valueType == 1 ? value / 10 + "." + value % 10 + "%" : String.valueOf(value);
	}
}
