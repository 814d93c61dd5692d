// The clan window's information tab: the clan's columns, its description and its buttons
public final class ClanScreen extends Screen2 {
	public static Fonts font;
	public static Fonts titleFont;
	public PanelContext context;
	public int[] columnWidths;
	public String[] descriptionLines;
	public int lineCount;
	public int rowHeight;
	/**
	 * Pixels by which render shifts all rows upward.
	 */
	public int scrollOffset;

	public ClanScreen(String title, byte style, PanelContext context) {
		super(title, style);
		this.context = context;
	}

	public final void wrapDescription(String text, int width) {
		// The static font must be set before this call, because render draws these lines with the
		// same font.
		this.descriptionLines = font.splitLines(text, width);
	}

	// The description, then the members under the column labels
	public final void render(Painter2 painter) {
		Game.resetClip(painter);
		// Clipping to the panel hides rows that are scrolled outside it.
		painter.setClip(this.left, this.top, this.width, this.height);
		int y = this.top + 3 - this.scrollOffset;
		// A null description is skipped, and the column labels start on the row after the last
		// line.
		for (int i = 0; this.descriptionLines != null && i < this.descriptionLines.length; i++, y += this.rowHeight) {
			font.drawString(painter, this.descriptionLines[i], this.left + 3, y, 0);
		}
		int x = this.left + 3;
		// Only the length of columnWidths is used here: with 4 columns and a width of 200, the
		// labels start 50 pixels apart.
		for (int col = 0; col < this.columnWidths.length; col++) {
			titleFont.drawString(painter, Constants.clanColumnLabels[col], x, y, 0);
			x += this.width / this.columnWidths.length;
		}
		for (int i = 0; this.context != null && i < this.context.members.size(); i++) {
			// y advances before each row is drawn, so the first member appears one row below the
			// labels.
			y += this.rowHeight;
			ListEntry member = (ListEntry) this.context.members.elementAt(i);
			// The fourth column shows the online label only when icon is 1.
			String[] columns = { member.name, member.text, member.tag, member.icon == 1 ? Constants.onlineLabel : "" };
			for (int col = 0; col < columns.length; col++) {
				font.drawString(painter, columns[col], this.left + 3 + col * (this.width / columns.length), y, 0);
			}
		}
		// The clip is reset so that later drawing is not confined to this panel.
		Game.resetClip(painter);
	}
}
