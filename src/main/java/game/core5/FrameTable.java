/*
 * Pairs a public count with a public array of FrameData records.
 */
package game.core5;

public final class FrameTable {
    public int count;
    public FrameData[] frames;
}
