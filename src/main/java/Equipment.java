// A piece of equipment of the character and the bonuses it gives
public final class Equipment {
	public ItemStack item;
	public ItemList bonuses = new ItemList();
}
