/*
 * Groups Frame parts in an array. parts starts null here.
 */
package game.core4;

public final class FrameSet
{
    public Frame[] parts;
}
