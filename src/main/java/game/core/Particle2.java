package game.core;

public class Particle2 {

    public int frame;
    public int x;
    public int y;

    public Particle2(){
    }

    public static int getHealth(HudPanel dbpm) { return dbpm.health; }

    public static boolean isHidden(HudPanel dbpm) { return dbpm.hidden; }

    public static int getFacing(HudPanel dbpm){ return dbpm.facing; }

    public static int distanceToPlayer(HudPanel dbpm)
    {
        return (int) Math.sqrt(
                ( GameState2.current().scrollX - dbpm.spawnX) * (GameState2.current().scrollX - dbpm.spawnX) +
                        ( GameState2.current().scrollY - dbpm.spawnY) * (GameState2.current().scrollY - dbpm.spawnY) );
    }

    public static void resetPosition(HudPanel dbpm){ dbpm.x = dbpm.spawnX; dbpm.y = dbpm.spawnY; }

    public static int getPosX(HudPanel dbpm){ return dbpm.x; }

    public static int getPosY(HudPanel dbpm){ return dbpm.y; }

    public static String getName(HudPanel dbpm){ return dbpm.info().description; }

    public static byte getState(HudPanel dbpm){ return dbpm.state; }

    public static int getSpeed(HudPanel dbpm){ return dbpm.speed; }

    public static byte getKind(HudPanel dbpm){ return dbpm.info().kind; }

    public static int getLevel(HudPanel dbpm){ return dbpm.level; }

    public Particle2(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
