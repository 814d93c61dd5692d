/*
 * Plain record of kind, position bytes, value, label, target and level.
 */
package game.core3;

public final class ShotRecord {
    public byte kind;
    public byte x;
    public byte y;
    public int value;
    public String label;
    public TargetRef target;
    public byte level;
}
