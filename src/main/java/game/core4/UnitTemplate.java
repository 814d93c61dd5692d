/*
 * Data record that HomingMissile reads: body and trail frame tables, overlay chance, sub-steps per
 * update and start speed.
 */
package game.core4;

public final class UnitTemplate {
    public short[][] frames;
    public short[][] frames2;
    public short[] spawnList;
    public short[] spawnListB;
    public short[] altA;
    public short[] altB;
    public short chance;
    public short count;
    public int startSpeed;
}
