/*
 * Public holder of two short tile grids, coordinate and offset arrays, tile dimensions and a
 * count.
 */
package game.core2;

public final class TileMap {

	public short[][] foreground;
    public short[][] background;
    public short[] columns;
    public short[] rows;
    public short[] xOffsets;
    public short[] yOffsets;
    public short tileWidth;
    public short tileHeight;
    public int tileCount;
}
