// An item or skill effect shown in the HUD's rows: its icon and time left
public final class ItemView {
	public short id;
	public byte type;
	public byte subType;
	public byte color;

	public final void draw(Painter2 painter, int x, int y, int size, int offset) {
		Animation icon = AnimationBank.getAnimation(this.id);
		if (icon != null && icon.image != null) {
			painter.drawImage(icon.image, x, y + offset, 20);
		}
	}

	// A value for display: type 1 counts thousands as K
	public static String format(int value, byte type) {
		return type == 1 && value >= 1000 ? value / 1000 + "K" : String.valueOf(value);
	}
}
