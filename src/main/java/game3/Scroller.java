/*
 * Turns touch drags from Game's pointer state into a scroll offset, with tap or long-press
 * selection of a cell, flinging and eased settling. start supplies cellSize, view size and
 * maxScrollY, which processInput needs. processInput, run per frame, tracks a drag with the last
 * three pointer samples and on release chooses between selecting, snapping to an edge and
 * flinging. applyInertia, also per frame, moves the scroll by the fling and eases the target
 * toward it. Horizontal and vertical branches mirror each other, and start picks vertical.
 */
package game3;

import game3.main.Game;

public final class Scroller {
	public int scrollX;
	public int scrollY;
	public int targetX;
	public int targetY;
	public int velX, velY;
	public int accelX, accelY;

	private int startX;
	private int startY;
	public int viewWidth;
	public int viewHeight;
	public int extent;
	public int maxScrollY;
	/**
	 * Frames the current touch has been held; above 5 with no movement it counts as a long press.
	 */
	private int holdCount;
	/**
	 * Pointer position at press; set to -1000 once a cell is selected so it cannot match again.
	 */
	private int lastPos;
	/**
	 * The last three pointer samples, newest first.
	 */
	private int[] history = new int[3];
	public boolean dragging;
	private boolean wasFlung;

	/**
	 * Fling speed in hundredths of a pixel per applyInertia call; 0 means no fling.
	 */
	private int flingVel;
	/**
	 * Selected cell index, or -1 for none.
	 */
	public int snapIndex;
	public int cellSize;
	private int columns;
	private boolean vertical = true;

	public final ScrollEvent processInput() {

		int startX, startY;
		int viewW, viewH;
		// Horizontal branch: the same steps as the vertical one below, on pointerX and scrollX.
		if (!vertical) {
			startX = this.startX;
			startY = this.startY;
			viewW = this.viewWidth;
			viewH = this.viewHeight;
			if (Game.touching) {
				if (!dragging && Game.inArea(startX, startY, viewW, viewH)) {
					for (int i = 0; i < history.length; i++)
						history[i] = Game.pointerX;
					lastPos = Game.pointerX;
					dragging = true;
					snapIndex = -1;
					wasFlung = flingVel != 0;
					flingVel = 0;
				} else if (dragging) {
					holdCount++;
					if (holdCount > 5 && lastPos == Game.pointerX && !wasFlung) {
						lastPos = -1000;
						snapIndex = (scrollX + Game.pointerX - startX) / cellSize;
					}
					int delta = Game.pointerX - history[0];

					if (delta != 0 && snapIndex != -1)
						snapIndex = -1;

					for (int i = history.length - 1; i > 0; i--) {
						history[i] = history[i - 1];
					}
					history[0] = Game.pointerX;
					scrollX -= delta;

					if (scrollX < 0) {
						scrollX = 0;
					}
					if (scrollX > 0) {
						scrollX = 0;
					}

					if (targetX < 0 || targetX > 0)
						delta /= 2;

					targetX -= delta;
				}
			}
			if (Game.released && dragging) {
				int delta = Game.pointerX - history[0];
				int clamped;

				Game.released = false;
				if (Util.abs(delta) < 20 && Util.abs(Game.pointerX - lastPos) < 20 && !wasFlung) {
					flingVel = 0;
					scrollX = targetX;
					lastPos = -1000;

					snapIndex = (scrollX + Game.pointerX - startX) / cellSize;

					holdCount = 0;
				} else if (snapIndex != -1 && holdCount > 5) {
					holdCount = 0;
				} else if (snapIndex == -1 && !wasFlung) {
					if (targetX < 0) {

						scrollX = 0;

					} else if (targetX > 0) {
						scrollX = 0;

					} else {

						delta = Game.pointerX - history[0] + (history[0] - history[1])
								+ (history[1] - history[2]);

						if (delta > 10) {
							clamped = 10;
						} else if (delta < -10) {
							clamped = -10;
						} else {
							clamped = 0;
						}
						flingVel = -clamped * 100;
					}

				}
				dragging = false;

				holdCount = 0;
				Game.released = false;
			}
			return new ScrollEvent();
		} else {
			startX = this.startX;
			startY = this.startY;
			viewW = this.viewWidth;
			viewH = this.viewHeight;
			if (Game.touching) {
				if (!dragging && Game.inArea(startX, startY, viewW, viewH)) {
					for (int i = 0; i < history.length; i++)
						history[i] = Game.pointerY;
					lastPos = Game.pointerY;
					dragging = true;
					snapIndex = -1;
					// A touch that lands during a fling only stops it; wasFlung blocks selection
					// and a new fling for that touch.
					wasFlung = flingVel != 0;
					flingVel = 0;
				} else if (dragging) {
					holdCount++;
					// Long press: over 5 held frames with the pointer still at its press position
					// selects the cell under it; e.g. scrollY 100, pointerY 150, startY 50,
					// cellSize 40 gives cell 5.
					if (holdCount > 5 && lastPos == Game.pointerY && !wasFlung) {
						lastPos = -1000;
						if (columns > 1) {
							int row = (scrollY + Game.pointerY - startY) / cellSize;
							int col = (scrollX + Game.pointerX - startX) / cellSize;
							snapIndex = row * columns + col;
						} else
							snapIndex = (scrollY + Game.pointerY - startY) / cellSize;
					}
					int delta = Game.pointerY - history[0];

					// Any movement cancels a long-press selection.
					if (delta != 0 && snapIndex != -1)
						snapIndex = -1;

					for (int i = history.length - 1; i > 0; i--) {
						history[i] = history[i - 1];
					}
					history[0] = Game.pointerY;
					scrollY -= delta;

					if (scrollY < 0) {
						scrollY = 0;
					}
					if (scrollY > maxScrollY) {
						scrollY = maxScrollY;
					}

					// Past either edge targetY follows the finger at half rate, while scrollY
					// stays clamped.
					if (targetY < 0 || targetY > maxScrollY)
						delta /= 2;

					targetY -= delta;
				}
			}
			if (Game.released && dragging) {
				int delta = Game.pointerY - history[0];
				int clamped;

				// Consumes the release so it is handled once.
				Game.released = false;
				// Under 20 pixels both since the last sample and since the press counts as a tap:
				// the cell is selected and scrollY takes targetY.
				if (Util.abs(delta) < 20 && Util.abs(Game.pointerY - lastPos) < 20 && !wasFlung) {
					flingVel = 0;
					scrollY = targetY;
					lastPos = -1000;
					if (columns > 1) {
						int row = (scrollY + Game.pointerY - startY) / cellSize;
						int col = (scrollX + Game.pointerX - startX) / cellSize;
						snapIndex = row * columns + col;
					} else
						snapIndex = (scrollY + Game.pointerY - startY) / cellSize;

					holdCount = 0;
				} else if (snapIndex != -1 && holdCount > 5) {
					holdCount = 0;
				} else if (snapIndex == -1 && !wasFlung) {
					// Released while overscrolled: scrollY snaps to the edge and applyInertia
					// eases targetY back.
					if (targetY < 0) {

						scrollY = 0;

					} else if (targetY > maxScrollY) {
						scrollY = maxScrollY;

					} else {

						// The sum reduces to pointerY - history[2], the travel over the last
						// samples, so flingVel ends as -1000, 0 or 1000.
						delta = Game.pointerY - history[0] + (history[0] - history[1])
								+ (history[1] - history[2]);

						if (delta > 10) {
							clamped = 10;
						} else if (delta < -10) {
							clamped = -10;
						} else {
							clamped = 0;
						}
						flingVel = -clamped * 100;
					}

				}
				dragging = false;

				holdCount = 0;
				Game.released = false;
			}
			return new ScrollEvent();
		}
	}

	public final void applyInertia() {
		if (flingVel != 0 && !dragging) {
			if (vertical) {
				scrollY += flingVel / 100;
				if (scrollY < 0) {
					scrollY = 0;
				} else if (scrollY > maxScrollY) {
					scrollY = maxScrollY;
				} else {
					targetY = scrollY;
				}
			} else {
				scrollX += flingVel / 100;
				if (scrollX < 0) {
					scrollX = 0;
				} else if (scrollX > 0) {
					scrollX = 0;
				} else {
					targetX = scrollX;
				}
			}
			// The fling loses a tenth per call and stops below 100; from 1000 the steps are 10, 9,
			// 8, 7, 6, 5 pixels.
			flingVel = flingVel * 9 / 10;

			if (flingVel < 100 && flingVel > -100)
				flingVel = 0;
		}

		if (targetX != scrollX && !dragging) {
			velX = (scrollX - targetX) << 2;
			accelX += velX;
			targetX += accelX >> 4;
			accelX &= 0x0F;
		}
		if (targetY != scrollY && !dragging) {
			// targetY closes about a quarter of its gap per call, with accelY keeping the low 4
			// bits; e.g. a gap of 40 moves it by 10.
			velY = (scrollY - targetY) << 2;
			accelY += velY;
			targetY += accelY >> 4;
			accelY &= 0x0F;
		}
	}

	public final void start(int count, int cellSize, int startX, int startY, int viewWidth,
			int viewHeight) {
		this.startX = startX;
		this.startY = startY;
		this.cellSize = cellSize;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.vertical = true;
		columns = 1;
		// E.g. 10 cells of 40 pixels in a 300 pixel view give 100; content shorter than the view
		// gives 0.
		maxScrollY = count * cellSize - viewHeight;
		if (maxScrollY < 0)
			maxScrollY = 0;
	}

	public final void scrollTo(int pos) {
		if (!vertical) {
			scrollX = pos - (viewWidth - cellSize) / 2;
			if (scrollX < 0)
				scrollX = 0;

			if (scrollX > 0) {
				scrollX = 0;
			}
		} else {
			// Centers a cell at pos; e.g. pos 200, view 300, cell 40 gives scrollY 70 before
			// clamping.
			scrollY = pos - (viewHeight - cellSize) / 2;
			if (scrollY < 0)
				scrollY = 0;
			if (scrollY > maxScrollY)
				scrollY = maxScrollY;
		}
	}
}
