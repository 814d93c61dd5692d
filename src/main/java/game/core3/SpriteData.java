/*
 * Plain holder for a delay, two counts and the short tables of speeds, angles and frames.
 */
package game.core3;

public final class SpriteData {
    public int delay;
    public short stepCount;
    public short[] speedTable;
    public short count;
    public short[] angleTable;
    public short[][] frameTableA;
    public short[] altTableA;
    public short[] altTableB;
    public short[][] frameTableB;
}
