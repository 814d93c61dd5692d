// An item shown with its icon and name in a popup
public final class Item {
	public String name = "";
	public int iconId;

	public static String describe(Skill skill) {
		return skill.name + " " + Constants.levelLabel + skill.level;
	}

	public final void drawIcon(Painter2 painter, int x, int y, int size, int frame, byte style) {
		Animation icon = AnimationBank.getAnimation(this.iconId);
		if (icon != null && icon.image != null) {
			painter.drawImage(icon.image, x, y, 3);
		}
	}
}
