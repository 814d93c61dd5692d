/*
 * Plain data record with public fields and no behaviour; other code fills and reads it.
 */
package game.core5;

public final class LevelData
{
    public short[][] frames;
    public short[][] altFrames;
    public short[] durations;
    public short[] offsets;
    public short[] lowFrames;
    public short[] highFrames;
    public short chance;
    public short frameCount;
    public int startSpeed;
}
