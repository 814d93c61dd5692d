// A clan: its id, description, members and the data of the clan window's tabs
public final class PanelContext {
	public int clanId;
	public String description = "";
	public ItemList members = new ItemList();
	public ItemList inputData = new ItemList();
	public ItemList listData = new ItemList();
	public ItemList infoData = new ItemList();
}
