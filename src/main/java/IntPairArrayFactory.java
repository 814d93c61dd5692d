/**
 * Allocates a zero-filled array of count rows, each two ints wide, whatever pairSize is.
 */
public final class IntPairArrayFactory {
	public static int[][] createPairArray(final int count, final int pairSize) {
		return new int[count][2];
	}
}
