/*
 * Mutable integer point or vector with three components.
 */
package game.core2;

public final class Vec3 {
	public int x;
	public int y;
	public int z;
}
