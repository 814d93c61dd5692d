// An effect drawn over the map or a panel for a few frames
public final class Effect {
	public static Effect active;
	public short id;
	public int x;
	public int y;
	public int side;
	public int frame;
	public boolean done;

	static {
		Static.regClass(82);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * frame starts at 0 and done at false; update counts frames from there.
	 */
	public Effect(short id, int x, int y) {
		this.id = id;
		this.x = x;
		this.y = y;
	}

	public final void update() {
		// The pre-increment makes the 21st update the first with frame above 20, so done becomes
		// true on that call.
		if (++this.frame > 20) {
			this.done = true;
		}
	}

	public final void draw(Painter2 painter) {
		// With base 0, a missing id falls back to the effect image with id 0, and to null when
		// that is missing too. Nothing is drawn in that case.
		Animation animation = AnimationBank.find(this.id, AnimationBank.effectSet, (short) 0);
		if (animation != null && animation.image != null) {
			painter.drawImage(animation.image, this.x, this.y, 3);
		}
	}

	public static void clears() {
		// Only the shared active effect is cleared; each entity's own effects stay.
		active = null;
	}
}
