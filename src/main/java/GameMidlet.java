import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The MIDlet: creates the canvas and loop (Game) and shows it
public final class GameMidlet extends MIDlet {
	public static GameMidlet instance;

	static {
		Static.regClass(40);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public GameMidlet() {
		instance = this;
	}

	protected final void startApp() {
		if (Game.instance == null) {
			Game game = new Game();
			Display.getDisplay(this).setCurrent(game);
			game.start(getAppProperty("Server-Host"), Integer.parseInt(getAppProperty("Server-Port")));
		}
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		Game.running = false;
		NetworkManager.getInstance().close();
	}

	public static void openUrl(String url) {
		try {
			instance.platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			Game.showMessage(url);
		}
	}

	// Puts the value in place of "%" in the text
	public static String format(String text, int value) {
		return formatText(text, new String[] { String.valueOf(value) });
	}

	// Puts the values in place of "%1", "%2"... in the text, or of "%" when there is one value
	public static String formatText(String text, String[] values) {
		for (int i = 0; i < values.length; i++) {
			String mark = values.length == 1 && text.indexOf("%1") < 0 ? "%" : "%" + (i + 1);
			int at = text.indexOf(mark);
			if (at >= 0) {
				text = text.substring(0, at) + values[i] + text.substring(at + mark.length());
			}
		}
		return text;
	}

	public static void clears() {
		instance = null;
	}
}
