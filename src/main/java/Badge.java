// A small icon with a count, drawn on the HUD and on the unit cards
public final class Badge {
	public boolean visible = true;
	public int count;
	public byte color;
	public short iconId;

	public static Badge of(int iconId) {
		Badge badge = new Badge();
		badge.iconId = (short) iconId;
		badge.visible = iconId >= 0;
		return badge;
	}

	public final void draw(Painter2 painter, int x, int y, int size) {
		draw(painter, x, y, size, 0);
	}

	public final void draw(Painter2 painter, int x, int y, int size, int frame) {
		Animation animation = AnimationBank.getAnimation(this.iconId);
		if (animation != null && animation.image != null) {
			painter.drawImage(animation.image, x, y, 3);
		}
	}
}
