/*
 * Mutable box of four edge coordinates plus an integer flags field.
 */
package game.core2;

public final class Rect {
	public int top;
	public int bottom;
	public int right;
	public int left;
	public int flags;
}
