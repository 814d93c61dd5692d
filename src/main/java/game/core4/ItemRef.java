/*
 * Wraps a short index given at construction, with a Marker target field.
 */
package game.core4;

public final class ItemRef {

	private short index;
	private Marker target;	

	public ItemRef(short index) {
		this.index = index;
	}
}
