package app.ui;

public class UnitHelper
{
    public int x;
    public int y;
    public int z;

    public static int getSpriteId(Listener2 mm) { return mm.spriteId; }
    public static int distanceToUnit(Listener2 mm)
    {
        return (int)Math.sqrt((Creature.current().x - mm.x) * (Creature.current().x - mm.x) + (Creature.current().y - mm.y) * (Creature.current().y - mm.y));
    }
    public static int getUnitX(Listener2 mm) { return mm.x; }
    public static int getUnitY(Listener2 mm) { return mm.y; }
    public static int getRadius(Listener2 mm) { return mm.radius; }
    public static boolean isBlockingType(Listener2 mm)
    {
        return mm.def.typeId == 225
			|| mm.def.typeId == 353
			|| mm.def.typeId == 354
			|| mm.def.typeId == 355
			|| mm.def.typeId == 356
			|| mm.def.typeId == 357
			|| mm.def.typeId == 358
			|| mm.def.typeId == 359
			|| mm.def.typeId == 360
			|| mm.def.typeId == 362
			|| Config.enhanced && (mm.def.typeId == 76 || mm.def.typeId == 188 || mm.def.typeId == 189 || mm.def.typeId == 190);
    }

    public UnitHelper()
    {
    }

    public UnitHelper(int i, int i1)
    {
        x = i;
        y = i1;
    }

    public UnitHelper(int i, int i1, int j)
    {
        x = i;
        y = i1;
        z = j;
    }
}
