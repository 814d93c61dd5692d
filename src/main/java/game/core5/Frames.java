package game.core5;

/**
 * Holds a public array of Point3 values, which is null until assigned.
 */
public final class Frames {
    public Point3[] points;
}
