// A skill of the character: its name, level and cooldown
public final class Skill {
	public String name = "";
	public int level;
	public int iconId;
	public int cooldown;
	public boolean passive;

	// The skill's icon, darkened while it cools down
	public final void draw(Painter2 painter, int x, int y, int cooldown) {
		Animation icon = AnimationBank.getAnimation(this.iconId);
		if (icon != null && icon.image != null) {
			painter.drawImage(icon.image, x, y, 3);
		}
		if (cooldown > 0) {
			Fonts.small.drawString(painter, String.valueOf(cooldown / 1000 + 1), x, y, 2);
		}
	}
}
