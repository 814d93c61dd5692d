/*
 * Holds x, y and z coordinates, which GameState.setPlacement uses as a placement point, plus
 * static helpers that read fields of a Listener2 unit.
 */
package app.ui;

public class UnitHelper
{
    public int x;
    public int y;
    public int z;

    public static int getSpriteId(Listener2 unit) { return unit.spriteId; }
    /**
     * Truncated Euclidean distance from the current creature to the unit.
     */
    public static int distanceToUnit(Listener2 unit)
    {
        return (int)Math.sqrt((Creature.current().x - unit.x) * (Creature.current().x - unit.x) + (Creature.current().y - unit.y) * (Creature.current().y - unit.y));
    }
    public static int getUnitX(Listener2 unit) { return unit.x; }
    public static int getUnitY(Listener2 unit) { return unit.y; }
    public static int getRadius(Listener2 unit) { return unit.radius; }
    /**
     * True for ten fixed type ids, and for four more only when Config.enhanced is set; && binds
     * tighter than ||, so the flag gates just that group.
     */
    public static boolean isBlockingType(Listener2 unit)
    {
        return unit.def.typeId == 225
			|| unit.def.typeId == 353
			|| unit.def.typeId == 354
			|| unit.def.typeId == 355
			|| unit.def.typeId == 356
			|| unit.def.typeId == 357
			|| unit.def.typeId == 358
			|| unit.def.typeId == 359
			|| unit.def.typeId == 360
			|| unit.def.typeId == 362
			|| Config.enhanced && (unit.def.typeId == 76 || unit.def.typeId == 188 || unit.def.typeId == 189 || unit.def.typeId == 190);
    }

    public UnitHelper()
    {
    }

    /**
     * z stays 0 here.
     */
    public UnitHelper(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public UnitHelper(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
