/*
 * Mutable record whose two-argument constructor sets only left and top, leaving width, height and
 * depth at zero.
 */
package game.core3;

public final class Point
{
	public Point ()
	{
	}

	public Point (int x, int y)
	{
		this.left = x;
		this.top = y;
	}

	public int left;
	public int top;
	public int width;
	public int height;
	public int depth;
}
