// A scrolled area: offset follows target up to maxOffset; a drag on it scrolls it
public final class ScrollView {
	public int x;
	public int y;
	public int width;
	public int height;
	public int offset;
	public int target;
	public int maxOffset;
	public int velocity;
	private boolean dragging;
	private int lastY;

	public ScrollView() {
	}

	public ScrollView(int x, int y, int width, int height, int offset, int target, int maxOffset, boolean vertical) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.offset = offset;
		this.target = target;
		this.maxOffset = maxOffset;
	}

	public final void scrollTo(int position) {
		this.target = Math.max(0, Math.min(position, this.maxOffset));
	}

	public final void setOffset(int position) {
		scrollTo(position);
		this.offset = this.target;
	}

	public final void reset() {
		this.velocity = 0;
	}

	// Each frame: moves the offset towards the target, or by the velocity of a released drag
	public final void update() {
		if (this.velocity != 0) {
			scrollTo(this.target + this.velocity);
			this.velocity = this.velocity * 3 / 4;
		}
		this.offset += (this.target - this.offset) / 2;
		if (MathUtil2.abs(this.target - this.offset) < 2) {
			this.offset = this.target;
		}
	}

	public final void handlePointer() {
		if (Game.pressing && (this.width == 0 || Game.pressIn(this.x, this.y, this.width, this.height))) {
			if (this.dragging) {
				this.velocity = this.lastY - Game.pointerY;
				scrollTo(this.target + this.velocity);
			}
			this.dragging = true;
			this.lastY = Game.pointerY;
		} else {
			this.dragging = false;
		}
	}
}
