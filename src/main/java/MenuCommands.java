// The commands offered for an item or an entry
public final class MenuCommands {
	public static Button acceptCommand;
	public Button useAction;
	public Button equipAction;
	public Button unequipAction;
	public Button storeAction;
	public Button dropAction;
	public Button giftAction;
}
