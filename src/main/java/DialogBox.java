// The open dialog box
public final class DialogBox {
	public static DialogBox instance;

	static {
		Static.regClass(97);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
