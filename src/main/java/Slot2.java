/**
 * Holds a mutable integer type together with a width and height, all set once by the constructor.
 */
public final class Slot2 {
	public int type;

	public int width;

	public int height;

	public Slot2(int type, String label, int width, int height) {
		this.type = type;
		this.width = width;
		this.height = height;
	}
}
