/*
 * Mutable position with width, height and depth; both constructors set only the position.
 */
package app.ui;

public final class Point {
	public int posX;
	public int posY;
	public int width;
	public int height;
	public int depth;

	public Point() {
		posX = 0;
		posY = 0;
	}

	public Point(int x, int y) {
		posX = x;
		posY = y;
	}
}
