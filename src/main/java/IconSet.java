import java.util.Hashtable;

// The cooldowns of skills and items by icon: the milliseconds left
public final class IconSet {
	public int remaining;
	private static Hashtable sets = new Hashtable();

	// The cooldown over an icon: a bar as long as the time left
	public final void drawOverlay(Painter2 painter, int x, int y, int size) {
		if (this.remaining > 0) {
			painter.setColor(0x000000);
			painter.fillRect(x, y, size, Math.min(size, this.remaining / 1000 + 1));
		}
	}

	public static IconSet get(int iconId) {
		IconSet set = (IconSet) sets.get(new Integer(iconId));
		if (set == null) {
			set = new IconSet();
			sets.put(new Integer(iconId), set);
		}
		return set;
	}
}
