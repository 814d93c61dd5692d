// A line of a message list: the first line of a message carries its sender, its number of lines
// and its kind; an entry with an expiry time shows the time left
public final class ListEntry {
	public String text;
	public String sender = "";
	public String name = "";
	public String tag = "";
	public String timeText = "";
	public byte color;
	public byte icon;
	public byte kind;
	public byte lineCount;
	public byte priority = -1;
	public short msgId;
	public short sourceId;
	public int id = -1;
	public long expireTime = -1L;

	public ListEntry(String text, byte color) {
		this.text = text;
		this.color = color;
	}

	// The time left until expireTime, as minutes and seconds
	public final void refreshTime() {
		long left = (this.expireTime - System.currentTimeMillis()) / 1000L;
		this.timeText = left > 0 ? CountdownTimer.formatTime((int) left) : "";
	}
}
