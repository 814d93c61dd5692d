// A splash where a monster walks in water
public final class SplashEffect {
	public int x;
	public int y;
	public int age;
	public int variant;

	public SplashEffect(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
