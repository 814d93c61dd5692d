/*
 * Static accessors read and write fields of Creature.current(), with a few reading
 * Creature.opponent() and a few taking a Creature argument. Each call fetches the creature anew,
 * so a change of current creature shows up at once. The instance fields posX, posY and depth are
 * separate from the statics and are set by the three-argument constructor.
 */
package app.ui;

public class GameState
{
    /**
     * Position and depth for a GameState instance; the default constructor leaves them at 0.
     */
    public int posX;
    public int posY;
    public int depth;

    public GameState() {}

    public static Creature getGame() { return Creature.current(); }
    public static int getLevel() { return Creature.current().level; }
    public static boolean isPaused() { return Creature.current().paused; }
    public static boolean isBlocked() { return Creature.current().blocked; }
    public static boolean isAlive() { return Creature.current().isAlive(); }
    public static Sequence[] getSlots() { return Creature.current().slots; }
    public static Sequence[] getOtherSlots() { return Creature.current().otherSlots; }
    public static int getCount() { return Creature.current().count; }
    public static int getFrame() { return Creature.current().frame; }
    public static int getEnergy() { return Creature.current().energy; }
    public static int getScore() { return Creature.current().score; }
    public static Area getTarget() { return Creature.current().target; }
    public static Listener2 getSelection() { return Creature.current().selection; }
    public static Creature getHero() { return Creature.current().hero; }

    /**
     * These setters overwrite the current creature's references, and passing null sets them to
     * null.
     */
    public static void setTarget(Area target) { Creature.current().target = target; }
    public static void setSelection(Listener2 selection) { Creature.current().selection = selection; }
    public static int getX() { return Creature.current().x; }
    public static int getY() { return Creature.current().y; }
    public static void setX(int x) { Creature.current().x = x; }
    public static void setY(int y) { Creature.current().y = y; }

    /**
     * Writes the opponent creature, not the current one, as the getOpponent methods and getTime
     * below also read it.
     */
    public static void setOpponentLevel(byte level) { Creature.opponent().opponentLevel = level; }
    public static Frame[] getTowers() { return Creature.current().getFrames(); }
    public static int getMode() { return Creature.current().mode; }
    public static TrackingMissile getMissile() { return Creature.current().missile; }
    public static Effect getEffect() { return Creature.current().effect; }
    public static int getTick() { return Creature.current().tick; }
    public static int getRange() { return Creature.current().range; }

    // True on level 14 or when the count has run out
    public static boolean isIdle()
    {
        if (Creature.current().level != 14 && Creature.current().count > 0)
            return false;
        return true;
    }

    public static int getLives() { return Creature.current().lives; }
    /**
     * Rotation is narrowed to short, so only its low 16 bits survive.
     */
    public static short getRotation() { return (short) Creature.current().rotation; }
    public static short getSpeed() { return Creature.current().speed; }
    /**
     * Cost comes from the current creature's stats object, so stats must be non-null.
     */
    public static short getCost() { return Creature.current().stats.cost; }

    public static void applyDamage(int amount) { Creature.current().damage(amount); }
    public static boolean isGameOver() { return Creature.current().gameOver; }
    /**
     * Debug and network flags are static on Creature, not kept per creature.
     */
    public static boolean isDebug() { return Creature.debugMode; }
    public static boolean isNetworked() { return Creature.networkMode; }
    public static boolean isBusy() { return Creature.current().busy; }
    public static int getOpponentCount() { return Creature.opponent().count; }
    public static int getOpponentFrame() { return Creature.opponent().frame; }
    public static int getOpponentEnergy() { return Creature.opponent().energy; }
    public static int getOpponentScore() { return Creature.opponent().score; }
    private static short getOpponentRotation() { return (short) Creature.opponent().rotation; }
    private static short getOpponentSpeed() { return Creature.opponent().speed; }
    /**
     * Although it has no Opponent prefix, this reads the opponent's time field.
     */
    public static long getTime() { return Creature.opponent().time; }
    private static long getOpponentTime() { return Creature.opponent().opponentTime; }
    public static byte getOpponentLevelByte() { return Creature.opponent().opponentLevel; }
    /**
     * Each call replaces placement with a new UnitHelper whose z is 0.
     */
    public static void setPlacement(int x, int y) { Creature.current().placement = new UnitHelper(x, y); }
    public static int getLocalRange(Creature creature) { return creature.range; }
    /**
     * Euclidean distance from the current creature, truncated to int: a creature 3 across and 4
     * down gives 5, and 1 and 1 gives 1 (from 1.414).
     */
    public static int distanceTo(Creature creature)
    {
        return (int)Math.sqrt((Creature.current().x - creature.x) * (Creature.current().x - creature.x) + (Creature.current().y - creature.y) * (Creature.current().y - creature.y));
    }
    public static void setTick(int tick) { Creature.current().tick = tick; }
    public static Terrain getInventory() { return Creature.current().inventory; }
    public static byte getKind(Creature creature) { return creature.kind; }
    public static boolean isFlying() { return Creature.current().flying; }
    public static int getWave() { return Creature.current().wave; }
    public static byte getTeam() { return Creature.current().team; }
    public static byte getTeamOf(Creature creature) { return creature.team; }
    /**
     * The enemy test is handed to the current creature's checkEnemy, with the other creature as
     * its argument.
     */
    public static boolean isEnemy(Creature creature) { return Creature.current().checkEnemy(creature); }
    public static int getLevelOf(Creature creature) { return creature.levelOf; }
    public static int getCredits() { return Creature.current().credits; }

    /**
     * Stores a position and depth and touches no Creature state.
     */
    public GameState(int x, int y, int depth)
    {
        posX = x;
        posY = y;
        this.depth = depth;
    }
}
