/*
 * Trail point with an age and a position, plus static helpers that read fields of an Area.
 */
package app.ui;

public class Shot
{
    public int age;
    public int x;
    public int y;

    public Shot() {}

    public static int getWeight(Area area) {return area.weight;}
    public static boolean isHidden(Area area) {return area.hidden;}
    public static int getIndex(Area area) {return area.index;}
    /**
     * Measures from the current creature to the area's home point, not its target point,
     * truncating the square root.
     */
    public static int distanceToShot(Area area)
    {
        return (int)Math.sqrt((Creature.current().x - area.homeX) * (Creature.current().x - area.homeX) + (Creature.current().y - area.homeY) * (Creature.current().y - area.homeY));
    }
    /**
     * Moves the target back to the home coordinates.
     */
    public static void snapToTarget(Area area) {area.targetX = area.homeX;area.targetY = area.homeY;}
    public static int getTargetX(Area area) {return area.targetX;}
    public static int getTargetY(Area area) {return area.targetY;}
    /**
     * The name returned is the info record's description; getTypeCode likewise returns the info
     * record's level.
     */
    public static String getName(Area area) {return area.info().description;}
    public static byte getFlags(Area area) {return area.flags;}
    public static int getLevelValue(Area area) {return area.levelValue;}
    public static byte getTypeCode(Area area) {return area.info().level;}
    public static int getHeight(Area area) {return area.height;}

    public Shot(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
