// A splash where a monster walks in water, or an effect of the ship (smoke, a cannon's flash): its
// kind, frame, speed, and its age in frames of period ticks, up to its lifetime
public final class SplashEffect {
	public int x;
	public int y;
	public int age;
	public int variant;
	public int state;
	public int kind;
	public int period;
	public byte frame;
	public int speedX;
	public int lifetime;

	public SplashEffect() {
	}

	public SplashEffect(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
