/*
 * Mutable holder of a short id and two byte-sized fields.
 */
package game.core;

public final class ItemRecord
{

    public short id;
    public byte level;
    public byte kind;

    public ItemRecord()
    {
    }
}
