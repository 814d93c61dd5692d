// An item in the combining screen: its id, type, icon and count
public final class GameItem {
	public short itemId;
	public byte itemType;
	public short iconId;
	public short count;
	public boolean hidden;

	public final void draw(Painter2 painter, int x, int y, int size, int frame) {
		paintIcon(painter, x, y, size, frame, this.iconId, this.count);
	}

	// The item's slot frame, centred on x, y
	public final void paintFrame(Painter2 painter, int x, int y, int size) {
		Draw2.drawSlot(painter, x - size / 2, y - size / 2, size, size, (byte) 1, 3);
	}

	// The item's icon and count, centred on x, y
	public final void paintIcon(Painter2 painter, int x, int y, int size, int frame, short iconId, short count) {
		Animation icon = AnimationBank.getAnimation(iconId);
		if (icon != null && icon.image != null) {
			painter.drawImage(icon.image, x, y, 3);
		}
		Fonts.small.drawString(painter, String.valueOf(count), x + size / 2, y, 1);
	}
}
