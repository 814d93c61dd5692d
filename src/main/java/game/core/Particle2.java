/*
 * Holds one trail particle's position and animation frame for HomingWeapon. It also offers static
 * helpers that read a HudPanel's fields, with kind and name taken from its info().
 */
package game.core;

public class Particle2 {

    public int frame;
    public int x;
    public int y;

    public Particle2(){
    }

    public static int getHealth(HudPanel mob) { return mob.health; }

    public static boolean isHidden(HudPanel mob) { return mob.hidden; }

    public static int getFacing(HudPanel mob){ return mob.facing; }

    /**
     * Measures from the current player to the mob's spawn point, not its current x and y, and
     * truncates the Euclidean result. Offsets of 3 and 4 give 5.
     */
    public static int distanceToPlayer(HudPanel mob)
    {
        return (int) Math.sqrt(
                ( GameState2.current().x - mob.spawnX) * (GameState2.current().x - mob.spawnX) +
                        ( GameState2.current().y - mob.spawnY) * (GameState2.current().y - mob.spawnY) );
    }

    public static void resetPosition(HudPanel mob){ mob.x = mob.spawnX; mob.y = mob.spawnY; }

    public static int getPosX(HudPanel mob){ return mob.x; }

    public static int getPosY(HudPanel mob){ return mob.y; }

    public static String getName(HudPanel mob){ return mob.info().description; }

    public static byte getState(HudPanel mob){ return mob.state; }

    public static int getSpeed(HudPanel mob){ return mob.speed; }

    public static byte getKind(HudPanel mob){ return mob.info().kind; }

    public static int getLevel(HudPanel mob){ return mob.level; }

    public Particle2(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
