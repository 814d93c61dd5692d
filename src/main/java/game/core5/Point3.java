package game.core5;

/**
 * Mutable integer coordinates on x, y and z, each starting at zero.
 */
public final class Point3 {
    public int x;
    public int y;
    public int z;
}
