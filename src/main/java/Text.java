// The texts of the popups
public final class Text {
	/**
	 * None of these fields is final, so any text can be replaced at run time before a popup reads
	 * it.
	 */
	public static String close = "Close";
	public static String visit = "Visit";
	public static String questTitle = "Quest";
	public static String newQuestTitle = "New quest: ";
	public static String questAction = "Accept";
	public static String questOfferFormat = "Reward: % gold. Accept the quest?";
	public static String completedLabel = "Completed!";
	public static String rewardLabel = "Reward: ";
	public static String tasksLabel = "Tasks:";
	public static String pageAction = "OK";
	public static String skillTitle = "Skills";
	public static String infoTitle = "Info:";
	/**
	 * Six labels, the first of them empty.
	 */
	public static String[] infoLabels = { "", "Title: ", "Icon: ", "Level: ", "HP: ", "Points: " };
	public static String timeoutNotice = "The server does not answer.";
	/**
	 * Indexed by action number: MenuCommands builds its six buttons from entries 0 to 5, with each
	 * index as the button's command id, and handleCommand sends that id to the server as the
	 * action.
	 */
	public static String[] itemActionLabels = { "Use", "Drop", "Equip", "Unequip", "Store", "Give" };
}
