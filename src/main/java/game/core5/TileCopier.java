/*
 * Duplicates the animations of one block of tiles in GameState2.tiles into three other blocks, but
 * only while Logger.debug is set. Two passes with the same index scheme deep-copy frames, then
 * altFrames, building new Frame objects field by field so no target shares a Frame with its
 * source. Source tiles must already have both arrays filled, and tiles must hold at least 70
 * entries.
 */
package game.core5;

public final class TileCopier
{
    public static void copyTileSets()
    {
        // With debug off nothing is copied, so the target tiles keep whatever frames they already
        // had.
        if(Logger.debug)
        {
            copyTileFrames();
            copyTileAltFrames();
            return;
        }
    }

    // Each tile copies its frames from the tile 7 * (9 - 2i) slots further on
    private static void copyTileFrames()
    {
        // For i 0, 1 and 2 the offset is 63, 49 and 35, so targets 0..6, 14..20 and 28..34 all
        // copy from the same tiles 63..69; tile 20 copies from 20 + 49 = 69.
        for(int i = 0; i <= 2; i++)
        {
            for(short tile = (short)(14 * i); tile <= 14 * i + 6; tile++)
            {
                // The target's array is replaced with one sized to the source, discarding any
                // frames the target held before.
                GameState2.tiles[tile].frames = new Frame[GameState2.tiles[tile + 7 * (9 - (i << 1))].frames.length];

                for(int j = 0; j < GameState2.tiles[tile].frames.length; j++)
                {
                    // A fresh Frame per slot, filled field by field, keeps the copy from sharing a
                    // Frame object with the source.
                    GameState2.tiles[tile].frames[j] = new Frame();
                    GameState2.tiles[tile].frames[j].srcX = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].srcX;
                    GameState2.tiles[tile].frames[j].srcY = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].srcY;
                    GameState2.tiles[tile].frames[j].width = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].width;
                    GameState2.tiles[tile].frames[j].height = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].height;
                    GameState2.tiles[tile].frames[j].dstX = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].dstX;
                    GameState2.tiles[tile].frames[j].dstY = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].dstY;
                    GameState2.tiles[tile].frames[j].transform = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].transform;
                    GameState2.tiles[tile].frames[j].rotation = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].rotation;
                    GameState2.tiles[tile].frames[j].alpha = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].alpha;
                    GameState2.tiles[tile].frames[j].delay = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].delay;
                    GameState2.tiles[tile].frames[j].count = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].count;
                    GameState2.tiles[tile].frames[j].flags = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].flags;
                    GameState2.tiles[tile].frames[j].extra = GameState2.tiles[tile + 7 * (9 - (i << 1))].frames[j].extra;
                }

            }

        }

    }

    /**
     * Uses the same tile mapping as copyTileFrames on altFrames, so tile 0 receives the altFrames
     * of tile 63.
     */
    private static void copyTileAltFrames()
    {
        for(int i = 0; i <= 2; i++)
        {
            for(short tile = (short)(14 * i); tile <= 14 * i + 6; tile++)
            {
                // As with frames, the target's altFrames array is replaced and sized from the
                // source tile's array.
                GameState2.tiles[tile].altFrames = new Frame[GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames.length];

                for(int j = 0; j < GameState2.tiles[tile].altFrames.length; j++)
                {
                    GameState2.tiles[tile].altFrames[j] = new Frame();
                    GameState2.tiles[tile].altFrames[j].srcX = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].srcX;
                    GameState2.tiles[tile].altFrames[j].srcY = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].srcY;
                    GameState2.tiles[tile].altFrames[j].width = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].width;
                    GameState2.tiles[tile].altFrames[j].height = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].height;
                    GameState2.tiles[tile].altFrames[j].dstX = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].dstX;
                    GameState2.tiles[tile].altFrames[j].dstY = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].dstY;
                    GameState2.tiles[tile].altFrames[j].transform = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].transform;
                    GameState2.tiles[tile].altFrames[j].rotation = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].rotation;
                    GameState2.tiles[tile].altFrames[j].alpha = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].alpha;
                    GameState2.tiles[tile].altFrames[j].delay = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].delay;
                    GameState2.tiles[tile].altFrames[j].count = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].count;
                    GameState2.tiles[tile].altFrames[j].flags = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].flags;
                    GameState2.tiles[tile].altFrames[j].extra = GameState2.tiles[tile + 7 * (9 - (i << 1))].altFrames[j].extra;
                }

            }

        }

    }
}
