/*
 * Mutable holder that pairs an int count with an array of DataEntry values.
 */
package game.core;

public final class DataBlock {
    public int count;
    public DataEntry[] entries;
}
