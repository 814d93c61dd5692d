/**
 * Shows a scrollable list of ListEntry rows, each Game.lineHeight tall, under an optional header.
 * render draws only a window of rows around the scroll offset. Entry time texts are refreshed on
 * show and every 500 ticks. The up and down keys move the selection and scroll to it.
 */
public final class MessageListView extends Screen {
	private int firstRow;
	private int lastRow;
	
	public MessageListView(final String title, final byte style) {
		super(title, (byte) 5);
	}

	public final void show() {
		this.scroller.offset = 0;
		this.scroller.velocity = 0;
		this.selectedIndex = 0;
		this.updateTimers();
	}

	public final void render(final Painter2 painter) {
		if (this.header != null) {
			this.header.render(painter);
		}
		painter.setClip(this.left - this.margin, this.top - 2, this.width + (this.margin << 1), this.height - ((this.header != null) ? this.header.height : (-this.margin)) + 2);
		painter.translate(0, -this.scroller.offset);
		// The window starts 8 rows above the offset row and ends visibleRows + 10 rows later;
		// offset 200 with lineHeight 20 gives rows 2 to 12 + visibleRows, and rows beyond the list
		// are skipped.
		this.firstRow = this.scroller.offset / Game.lineHeight - 8;
		if (this.firstRow < 0) {
			this.firstRow = 0;
		}
		this.lastRow = this.firstRow + this.visibleRows + 10;
		for (int i = this.firstRow; i <= this.lastRow; ++i) {
			if (i < this.items.size() && i >= 0) {
				final ListEntry entry;
				// An entry with lineCount above 0 draws its sender and text. Otherwise, one with
				// expireTime above -1 shows only its right-aligned time text, and the rest draw
				// plain text.
				if ((entry = (ListEntry) this.items.elementAt(i)).lineCount > 0) {
					this.drawName(painter, entry.sender, (byte)(-1), 0, entry.lineCount * Game.lineHeight - 3, this.top + i * Game.lineHeight, false);
					Draw2.drawText(painter, entry.text, this.left + this.margin + 2, this.top + i * Game.lineHeight + 1, 0, entry.color, 7);
				} else if (entry.expireTime > -1L) {
					Fonts.tiny.drawString(painter, entry.timeText, this.left - this.margin + this.width, this.top + i * Game.lineHeight - 2, 1);
				} else {
					Fonts.normal.drawString(painter, entry.text, this.left + this.margin + 2, this.top + i * Game.lineHeight, 0);
				}
				if (entry.tag.length() > 0) {
					Fonts.small.drawString(painter, entry.tag, this.left + this.width - this.margin, this.top + i * Game.lineHeight + 1, 1);
				}
			}
		}
	}

	@Override
	public final void update() {
		this.scroller.update();
		if (this.header != null) {
			this.header.update();
		}
		if (Game.tick % 500 == 0) {
			this.updateTimers();
		}
	}

	private void updateTimers() {
		for (int i = 0; i < this.items.size(); ++i) {
			final ListEntry entry;
			// Only entries with a positive expireTime get their time refreshed.
			if ((entry = (ListEntry) this.items.elementAt(i)).expireTime > 0L) {
				entry.refreshTime();
			}
		}
	}

	@Override
	public final void handlePointer() {
		this.scroller.handlePointer();
		if (this.header != null) {
			this.header.handlePointer();
		}
	}

	@Override
	public final void processInput() {
		final int oldIndex = this.selectedIndex;
		if (Game.keyPressed[2]) {
			Game.releaseKey(2);
			if (this.selectedIndex > 0) {
				--this.selectedIndex;
			}
		} else if (Game.keyPressed[8]) {
			Game.releaseKey(8);
			if (this.selectedIndex < this.items.size() - 1) {
				++this.selectedIndex;
			}
		}
		if (oldIndex != this.selectedIndex) {
			final int offset = this.selectedIndex * Game.lineHeight;
			// When the new row lies past maxOffset, selectedIndex is pulled back to maxOffset /
			// lineHeight + 1, while the scroll still goes to the unclamped offset.
			if (offset > this.scroller.maxOffset) {
				this.selectedIndex = this.scroller.maxOffset / Game.lineHeight + 1;
			}
			this.scroller.scrollTo(offset);
		}
		super.processInput();
	}
}
