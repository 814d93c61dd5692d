// A unit's card in the character window: its name, team and rank, icons and lines of parts
public final class Unit {
	public String name = "";
	public String suffix = "";
	public int width;
	public int baseY;
	public int barHeight;
	public int effectId = -1;
	public int team;
	public int rank;
	public int color;
	public int highlighted;
	public int iconCount;
	public int filledIcons;
	public int[] icons;
	public int damage;
	public ItemList lines = new ItemList();

	// The text of an entry: its code's label with its level, amount and damage
	public static String formatEntry(short code, int level, int amount, int damage) {
		return Constants.levelLabel + level + ": " + amount + (damage > 0 ? " (" + damage + ")" : "");
	}
}
