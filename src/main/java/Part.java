// A part of a unit's card: a label, a bonus, a centred line or an icon (kinds from KIND_ICON_MIN)
public final class Part {
	public static final int KIND_LABEL = 0;
	public static final int KIND_CENTER = 1;
	public static final int KIND_BONUS = 2;
	public static final int KIND_ICON_MIN = 10;
	public int kind;
	public int code;
	public int level;
	public int fontId;
	public String label = "";

	public final String text() {
		return this.label;
	}
}
