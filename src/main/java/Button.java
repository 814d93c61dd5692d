// A command: a label (or an icon) at a place, pressed by its key, the fire key when focused, or a
// tap; pressing it hands its id and parameter to its listener
public final class Button {
	public String label;
	public int id;
	public int param;
	public Listener listener;
	public Bitmap icon;
	public int posX;
	public int posY;
	public boolean focused;
	public byte style;
	/**
	 * Shared by every button; the hit box is centred on posX, posY.
	 */
	public static int width;
	public static int height;

	static {
		Static.regClass(109);
		cinitclone();
	}

	public static void cinitclone() {
		width = 60;
		height = 20;
	}

	public Button(String label, int id, Listener listener) {
		this(label, id, 0, listener);
	}

	public Button(String label, int id, int param, Listener listener) {
		this.label = label;
		this.id = id;
		this.param = param;
		this.listener = listener;
	}

	// Places the button centred on x, y, with an icon or a new label
	public final void place(int x, int y, Bitmap icon, String label) {
		this.posX = x;
		this.posY = y;
		this.icon = icon;
		this.label = label;
	}

	public final void press() {
		if (this.listener != null) {
			this.listener.handleCommand(this.id, this.param);
		}
	}

	// Each frame: a tap on the button presses it
	public final void handlePointer() {
		if (Game.pointerPressed && Game.isPointerIn(this.posX - width / 2, this.posY - height / 2, width, height)) {
			// Consumes the press so no other control takes the same tap.
			Game.pointerPressed = false;
			press();
		}
	}

	public final void draw(Painter2 painter, int x, int y) {
		if (this.icon != null) {
			painter.drawImage(this.icon, x, y, 3);
		}
		// label must not be null; an empty label draws the icon alone.
		if (this.label.length() > 0) {
			painter.setColor(this.focused ? 0xF0C040 : 0x805020);
			painter.fillRoundRect(x - width / 2, y - height / 2, width, height, 4, 4);
			Fonts.labelFont.drawString(painter, this.label, x, y - Game.fontHeight / 2, 2);
		}
	}

	public static void clears() {
	}
}
