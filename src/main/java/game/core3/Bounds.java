/*
 * Mutable holder of five public int fields, with no behavior or checks.
 */
package game.core3;

public final class Bounds
{
	public Bounds ()
	{
	}

	public int left;
	public int top;
	public int right;
	public int bottom;
	public int extra;
}
