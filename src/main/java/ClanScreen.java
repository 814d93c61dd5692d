// The clan window's information tab: the clan's columns, its description and its buttons
public final class ClanScreen extends Screen2 {
	public static Fonts font;
	public static Fonts titleFont;
	public PanelContext context;
	public int[] columnWidths;
	public String[] descriptionLines;
	public int lineCount;
	public int rowHeight;
	public int scrollOffset;

	public ClanScreen(String title, byte style, PanelContext context) {
		super(title, style);
		this.context = context;
	}

	public final void wrapDescription(String text, int width) {
		this.descriptionLines = font.splitLines(text, width);
	}
}
