public final class IntPairArrayFactory {
	public static int[][] createPairArray(final int n, final int n2) {
		final int[][] array = new int[n][2];
		return array;
	}
}
