// The view's selection: the selected entry (its command) and the followed target
public final class Camera {
	public static Camera selected;
	public static Camera target;
	public Button command;

	static {
		Static.regClass(91);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
