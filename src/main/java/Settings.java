// The player's settings: which kinds of notice are shown
public final class Settings {
	private static String disabled = "";

	public static boolean isEnabled(int setting, String value) {
		return disabled.indexOf("," + setting + ",") < 0;
	}
}
