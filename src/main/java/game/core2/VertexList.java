/*
 * Wraps an array of Vec3 points, exposed directly and null until assigned.
 */
package game.core2;

public final class VertexList {
	public Vec3[] vertices;
}
