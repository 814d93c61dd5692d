package app.ui;

public class Shot
{
    public int age;
    public int x;
    public int y;

    public Shot() {}

    public static int getWeight(Area dbpm) {return dbpm.weight;}
    public static boolean isHidden(Area dbpm) {return dbpm.hidden;}
    public static int getIndex(Area dbpm) {return dbpm.index;}
    public static int distanceToShot(Area dbpm)
    {
        return (int)Math.sqrt((Creature.current().x - dbpm.homeX) * (Creature.current().x - dbpm.homeX) + (Creature.current().y - dbpm.homeY) * (Creature.current().y - dbpm.homeY));
    }
    public static void snapToTarget(Area dbpm) {dbpm.targetX = dbpm.homeX;dbpm.targetY = dbpm.homeY;}
    public static int getTargetX(Area dbpm) {return dbpm.targetX;}
    public static int getTargetY(Area dbpm) {return dbpm.targetY;}
    public static String getName(Area dbpm) {return dbpm.info().description;}
    public static byte getFlags(Area dbpm) {return dbpm.flags;}
    public static int getLevelValue(Area dbpm) {return dbpm.levelValue;}
    public static byte getTypeCode(Area dbpm) {return dbpm.info().level;}
    public static int getHeight(Area dbpm) {return dbpm.height;}

    public Shot(int i, int i1)
    {
        x = i;
        y = i1;
    }
}
