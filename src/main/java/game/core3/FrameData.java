/*
 * Wraps an IntTriple array that stays null until a caller assigns it.
 */
package game.core3;

public final class FrameData {
    public IntTriple[] rects;
}
