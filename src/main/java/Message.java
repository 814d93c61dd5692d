// A message shown on the ticker: its kind, sender, title and text
public final class Message {
	public byte type;
	public String sender = "";
	public String title = "";
	public String text = "";
	public short iconId;

	public final void init(byte type, String sender, String title, String text, short iconId) {
		this.type = type;
		this.sender = sender;
		this.title = title;
		this.text = text;
		this.iconId = iconId;
	}

	static {
		Static.regClass(96);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
