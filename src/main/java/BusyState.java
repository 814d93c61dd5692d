// Whether the player is busy (an action under way)
public final class BusyState {
	public static boolean busy;

	public static void setBusy(boolean on) {
		busy = on;
	}
}
