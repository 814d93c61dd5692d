// The sound of the selected item: its command
public final class Sound {
	public static Sound current;
	public Button command;

	static {
		Static.regClass(2);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
