/*
 * Holds a position and an age for one particle. Separately, static accessors read fields of a
 * given MapObject; name and type come from its definition through getDef.
 */
package game2;

public class Particle {

    public int x;
    public int y;
    public int age;

    public Particle() {
    }

    public static int getIndex(MapObject object) {
        return object.index;
    }

    public static boolean isHidden(MapObject object) {
        return object.hidden;
    }

    public static int getHealth(MapObject object) {
        return object.health;
    }

    public static int getDistanceToPlayer(MapObject object) {
        // Distance from the current game position to the object's spawn point, not its current
        // point, truncated to int. For example, offsets of 3 and 4 give 5.
        return (int) Math.sqrt((Game.current().posX - object.spawnX) * (Game.current().posX - object.spawnX) + (Game.current().posY - object.spawnY) * (Game.current().posY - object.spawnY));
    }

    public static void snapToTarget(MapObject object) {
        // Current coordinates are overwritten with the spawn coordinates, so getCurrentX and
        // getCurrentY then return the spawn point.
        object.currentX = object.spawnX;
        object.currentY = object.spawnY;
    }

    public static int getCurrentX(MapObject object) {
        return object.currentX;
    }

    public static int getCurrentY(MapObject object) {
        return object.currentY;
    }

    public static String getName(MapObject object) {
        return object.getDef().name;
    }

    public static byte getFlags(MapObject object) {
        return object.flags;
    }

    public static int getTimer(MapObject object) {
        return object.timer;
    }

    public static byte getType(MapObject object) {
        return object.getDef().kind;
    }

    public static int getRadius(MapObject object) {
        return object.radius;
    }

    public Particle(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
