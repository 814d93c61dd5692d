/*
 * Plain holder of an x,y offset and a clip id for one part.
 */
package game.core4;

public final class Frame
{
    public int offsetX;
    public int offsetY;
    public int clipId;
}
