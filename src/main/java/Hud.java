// The in-game view under the HUD: its layers are painted back to front each frame
public final class Hud {
	private byte mode;
	private short level;
	private boolean active;
	private boolean valid;

	static {
		Static.regClass(17);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public final void init(byte mode, short level) {
		this.mode = mode;
		this.level = level;
		this.valid = false;
	}

	public final void activate() {
		this.active = true;
	}

	public final void invalidate() {
		this.valid = false;
	}

	public final void update() {
		this.valid = true;
	}

	public final void paintBack(Painter2 painter) {
		Game.paintBackground(painter);
	}

	public final void paintMid(Painter2 painter) {
		for (int i = 0; i < GameState.characters.size(); ++i) {
			Entity3 entity = (Entity3) GameState.characters.elementAt(i);
			entity.drawSprite(painter, 0);
		}
	}

	public final void paintFront(Painter2 painter) {
		for (int i = 0; i < GameState.mapEffects.size(); ++i) {
			((Effect) GameState.mapEffects.elementAt(i)).draw(painter);
		}
	}

	public static void clears() {
	}
}
