// The aura drawn around an elite monster
public final class EliteEffect {
	private int frame;

	public final void update() {
		++this.frame;
	}

	public final void draw(Painter2 painter, int x, int y) {
		Draw2.effectSheet.drawFrame(this.frame / 3, x, y, 0, 33, painter);
	}
}
