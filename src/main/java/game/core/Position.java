package game.core;

public class Position {

    public int x;
    public int y;
    public int z;

    public Position() {
    }

    public static int getType(OverlayPanel mm){ return mm.type; }

    public static int distanceToPlayer(OverlayPanel mm)
    {
        return (int) Math.sqrt(
            ( GameState2.current().scrollX - mm.x) * (GameState2.current().scrollX - mm.x) +
            ( GameState2.current().scrollY - mm.y) * (GameState2.current().scrollY - mm.y) );
    }

    public static int getX(OverlayPanel mm){ return mm.x; }

    public static int getY(OverlayPanel mm){ return mm.y; }

    public static int getSize(OverlayPanel mm){ return mm.size; }

    public static boolean isHostile(OverlayPanel mm)
    {
        if ( mm.info.id == 0xe1 || mm.info.id == 0x161 || mm.info.id == 0x162 || mm.info.id == 0x163 || mm.info.id == 0x164  || mm.info.id == 0x165 || (mm.info.id == 0x166) || (mm.info.id == 359) || (mm.info.id == 0x168 ) || (mm.info.id == 0x16a) || (Config.hardMode && ( mm.info.id == 76 || mm.info.id == 0xbc || mm.info.id == 0xbd || mm.info.id == 0xbe)) )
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

    public Position(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
