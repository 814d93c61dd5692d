/*
 * Holds an array of frames alongside a separately stored count.
 */
package game.core2;

public final class FrameSet {
    public int count;
    public Frame[] frames;
}
