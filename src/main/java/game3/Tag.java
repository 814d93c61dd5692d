/*
 * Pairs an integer index with a label; Coord.isHostile tests the index.
 */
package game3;

public final class Tag {
	public int index;
	public String label;
}
