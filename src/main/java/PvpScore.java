// The score of a PvP fight: both sides' scores, its mode and the time left
public final class PvpScore {
	public String title = "";
	public int leftScore;
	public int rightScore;
	public int mode;
	public int time;
	private CountdownTimer timer = new CountdownTimer();

	public final void tick() {
		this.timer.tick();
		this.time = this.timer.remainingSeconds;
	}

	public final void draw(Painter2 painter, Fonts font, int x, int y, int anchor) {
		font.drawString(painter, this.leftScore + " - " + this.rightScore, x, y, anchor);
	}
}
