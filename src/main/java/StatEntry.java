// A stat of the character: its value, the bonus on it, and the effects it gives
public final class StatEntry {
	public String name = "";
	public int value;
	public int bonus;
	public ItemStack[] effects = new ItemStack[0];
	public byte valueType;
}
