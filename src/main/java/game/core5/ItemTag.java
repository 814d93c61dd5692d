/*
 * Wraps a single short id set once by the constructor.
 */
package game.core5;

public final class ItemTag {
	private short id;
	private Constants2 target;

	public ItemTag(short id) {
		this.id = id;
	}
}
