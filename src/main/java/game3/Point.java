/*
 * Position plus size fields; neither constructor sets width, height or depth, so they stay zero.
 */
package game3;

public final class Point {

	public int posX;
	public int posY;
	public int width;
	public int height;
	public int depth;

	public Point() {
		this.posX = 0;
		this.posY = 0;
	}

	public Point(int x, int y) {
		this.posX = x;
		this.posY = y;
	}
}
