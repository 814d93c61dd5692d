/*
 * Item record with byte-sized kind, level, rank and flags, plus count, label and target.
 */
package game.core2;

public final class ItemEntry {
    public byte kind;
    public byte level;
    public byte rank;
    public int count;
    public String label;
    public Actor target;
    public byte flags;
}
