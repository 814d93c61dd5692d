// The commands offered for an item or an entry; an item's action goes to the server
public final class MenuCommands implements Listener {
	public static Button acceptCommand;
	public Button useAction = new Button(Text.itemActionLabels[0], 0, this);
	public Button dropAction = new Button(Text.itemActionLabels[1], 1, this);
	public Button equipAction = new Button(Text.itemActionLabels[2], 2, this);
	public Button unequipAction = new Button(Text.itemActionLabels[3], 3, this);
	public Button storeAction = new Button(Text.itemActionLabels[4], 4, this);
	public Button giftAction = new Button(Text.itemActionLabels[5], 5, this);
	private ItemInfo item;

	// Shows the item's lines of information with the actions its kind offers
	public final void show(ItemInfo item) {
		this.item = Game.extraActions.item = item; // the extra actions (Give) act on it too
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < item.infoLines.size(); i++) {
			text.append(i > 0 ? "\n" : "").append(((ListEntry) item.infoLines.elementAt(i)).text);
		}
		Game.showMenu(text.toString(), item.buildChoices(item.kind), true);
	}

	public final void handleCommand(int action, int param) {
		Game.closeDialog();
		NetworkManager.getInstance().sendItemRequest((byte) 0, (byte) action, this.item.id, this.item.kind, this.item.quantity);
	}
}
