// The grid of the character window's item slots, and the key its input handler waits for
public final class Layout {
	public static int columns;
	public static int rows;
	public static Layout inputHandler = new Layout();
	public int key;
}
