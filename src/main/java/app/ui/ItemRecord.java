/*
 * Public-field record pairing a short id with byte kind and level.
 */
package app.ui;

public final class ItemRecord {
    public short id;

	public byte kind;

	public byte level;

}
