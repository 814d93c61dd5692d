// The main menu of the game screen
public final class MainMenu {
	public static void open() {
		InterfaceHud.menuOpen = true;
	}
}
