/*
 * Plain data record pairing a short id with a byte-sized type and level.
 */
package game.core3;

public final class ItemRecord2
{
	public short itemId;
	public byte itemType;
	public byte itemLevel;
}
