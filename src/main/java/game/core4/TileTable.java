/*
 * Pairs a TileFrame array with a count kept in its own public field.
 */
package game.core4;

final
public class TileTable
{

    public TileFrame[] entries;

  public int count;

}
