// A daily achievement: its title and text, progress towards the total, and its state
public final class ArchiveEntry {
	public static final byte NOTIFICATION_SCOUT = 0;
	public static final byte NOTIFICATION_LEVY_WRONGLEVEL = 1;
	public static final byte NOTIFICATION_SCHOOLSTARTS_PUPILSACCEPTED = 2;
	public String title = "";
	public String text = "";
	public short iconId;
	public int progress;
	public int total;
	public int textWidth;
	public byte type;
}
