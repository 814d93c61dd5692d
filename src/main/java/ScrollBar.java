// A scroll bar beside a list: where it stands and how far the list is scrolled
public final class ScrollBar {
	private int x;
	private int y;
	private int length;
	private int color;
	private int offset;
	private int maxOffset;

	public final void setBounds(int x, int y, int length, int color) {
		this.x = x;
		this.y = y;
		this.length = length;
		this.color = color;
	}

	public final void setScroll(int offset, int maxOffset) {
		this.offset = offset;
		this.maxOffset = maxOffset;
	}

	public final void paint(Painter2 painter) {
		if (this.maxOffset > 0) {
			painter.setColor(this.color);
			painter.fillRect(this.x, this.y + this.offset * (this.length - 10) / this.maxOffset, 3, 10);
		}
	}
}
