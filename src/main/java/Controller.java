// A scripted overlay of the tutorial (a hint that can block the input until it is done)
public final class Controller {
	public boolean layer;
	public boolean blocking;
	public boolean done;
	public static boolean paused;

	public static void setPaused(boolean on) {
		paused = on;
	}

	public final void update() {
		this.done = paused || this.done;
	}

	public final void draw(Painter2 painter) {
	}
}
