// The player's settings: the states a notice is answered by itself in (busy, away, in a battle,
// offline); none is on until the player sets it
public final class Settings {
	private static String enabled = "";

	public static boolean isEnabled(int setting, String value) {
		return enabled.indexOf("," + setting + ",") >= 0;
	}
}
