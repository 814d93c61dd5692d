/**
 * A lazily created singleton screen that opens a text prompt and handles its commands. showPrompt,
 * when Game.inputMode differs from Game.idleMode, opens a prompt whose OK button is built with 46,
 * the command handleCommand answers by sending the typed text and closing the dialog; clears drops
 * the singleton.
 */
public final class InputScreen extends Screen2
{
	private Menu panel;
	private static InputScreen instance;
	
	public InputScreen()
	{
		this.panel = new Menu();
	}

	public InputScreen(String title, byte style)
	{
		super(title, style);
		this.panel = new Menu();
	}
	
	public static InputScreen getInstance()
	{
		if(instance == null)
		{
			instance = new InputScreen();
		}
		return instance;
	}
	
	public final void showPrompt()
	{
		if(Game.inputMode != Game.idleMode)
		{
			String message = Constants.defaultPrompt;
			// Only text longer than 10 characters replaces the default prompt and is consumed: an
			// 11-character text is shown, a 10-character one stays pending.
			if(Game.pendingText != null && Game.pendingText.length() > 10)
			{
				message = Game.pendingText;
				Game.pendingText = "";
			}
			GameState.inputButton = new Button(Constants.okLabel, 46, Game.promptLayer);
			Game.openPrompt(message, GameState.inputButton, true);
		}
	}
	
	// The prompt's OK: the text typed goes to the server; the clan chat tab's Send: the text typed goes to the clan and into the tab's lines
	public final void handleCommand(int command, int param)
	{
		if(command == 46)
		{
			NetworkManager.getInstance().sendText(InputDialog.textField.getText());
			Game.closeDialog();
		}
		else if(command == 0 && this.input != null && this.input.getText().length() > 0)
		{
			NetworkManager.getInstance().sendClanChat(this.input.getText());
			this.data.addElement(GameState.player.name + ": " + this.input.getText());
			this.input.setText("");
		}
	}
	
	/**
	 * Registers index 1, the case naming this class in both of Static's switches.
	 */
	static
	{
		Static.regClass(1);
		cinitclone();
	}
	
	public static void cinitclone()
	{
	}
	
	public static void clears()
	{
		instance = null;
	}
}
