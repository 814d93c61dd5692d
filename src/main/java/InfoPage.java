// A page of information: an icon, a title and its text, laid out to a width as lines
public final class InfoPage {
	public int id;
	public int icon;
	public String title = "";
	public String text = "";
	public ItemList lines = new ItemList();

	public final void layout(int width) {
		String[] parts = Fonts.PLAIN.splitLines(this.text, width - 24);
		this.lines.removeAllElements();
		for (int i = 0; i < parts.length; i++) {
			TextLine line = new TextLine();
			line.text = parts[i];
			this.lines.addElement(line);
		}
	}
}
