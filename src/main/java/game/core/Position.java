/*
 * Plain x, y, z coordinate holder, plus static helpers that read an OverlayPanel's fields and
 * measure its distance from the current player.
 */
package game.core;

public class Position {

    public int x;
    public int y;
    public int z;

    public Position() {
    }

    public static int getType(OverlayPanel mapObject){ return mapObject.type; }

    /**
     * Straight-line distance from GameState2.current() to the object's current x and y, truncated
     * to int; offsets of 6 and 8 give 10.
     */
    public static int distanceToPlayer(OverlayPanel mapObject)
    {
        return (int) Math.sqrt(
            ( GameState2.current().x - mapObject.x) * (GameState2.current().x - mapObject.x) +
            ( GameState2.current().y - mapObject.y) * (GameState2.current().y - mapObject.y) );
    }

    public static int getX(OverlayPanel mapObject){ return mapObject.x; }

    public static int getY(OverlayPanel mapObject){ return mapObject.y; }

    public static int getSize(OverlayPanel mapObject){ return mapObject.size; }

    /**
     * Returns true for a fixed set of info ids. Four more ids count only while Config.hardMode is
     * on.
     */
    public static boolean isHostile(OverlayPanel mapObject)
    {
        if ( mapObject.info.id == 0xe1 || mapObject.info.id == 0x161 || mapObject.info.id == 0x162 || mapObject.info.id == 0x163 || mapObject.info.id == 0x164  || mapObject.info.id == 0x165 || (mapObject.info.id == 0x166) || (mapObject.info.id == 359) || (mapObject.info.id == 0x168 ) || (mapObject.info.id == 0x16a) || (Config.hardMode && ( mapObject.info.id == 76 || mapObject.info.id == 0xbc || mapObject.info.id == 0xbd || mapObject.info.id == 0xbe)) )
            return true;
        else
            return false;
    }

    public Position(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * z stays at its default of 0 with this constructor.
     */
    public Position(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
