/*
 * Gives static access to the fields of the unit returned by GameState.getPlayer() and of the one
 * from GameState.getOther(), and carries width, height and priority in each instance. Every static
 * method calls getPlayer() or getOther() again instead of keeping the result, so it always works
 * on whichever unit that call returns at the time. The per-unit helpers read fields of the
 * GameState passed in rather than the player's.
 */
package game.core2;

public class GameContext {

    public GameContext() {
    }

    /**
     * The no-argument constructor leaves width, height and priority at 0; only this one sets them.
     */
    public GameContext(int width, int height, int priority) {
        this.width = width;
        this.height = height;
        this.priority = priority;
    }

    public static GameState getGame() {
        return GameState.getPlayer();
    }

    public static int getMapId() {
        return GameState.getPlayer().mapId;
    }

    public static boolean isSoundOn() {
        return GameState.getPlayer().soundOn;
    }

    public static boolean isBattle() {
        return GameState.getPlayer().inBattle;
    }

    public static boolean isFlagged() {
        return GameState.getPlayer().isFlagged();
    }

    public static PlayerState[] getPlayers() {
        return GameState.getPlayer().players;
    }

    public static PlayerState[] getMonsters() {
        return GameState.getPlayer().monsters;
    }
    
    public static int getHp() {
        return GameState.getPlayer().hp;
    }

    public static int getMp() {
        return GameState.getPlayer().mp;
    }
    
    public static int getAtk() {
        return GameState.getPlayer().attack;
    }
    
    public static int getDef() {
        return GameState.getPlayer().defense;
    }
    
    public static TargetInfo getTarget() {
        return GameState.getPlayer().target;
    }

    public static Entity getView() {
        return GameState.getPlayer().view;
    }
    
    public static GameState getOpponent() {
        return GameState.getPlayer().opponent;
    }

    public static void setTarget(TargetInfo target) {
        GameState.getPlayer().target = target;
    }
    
    public static void setView(Entity v) {
        GameState.getPlayer().view = v;
    }

    public static int getX() {
        return  GameState.getPlayer().x;
    }

    public static int getY() {
        return GameState.getPlayer().y;
    }
    
    public static void setX(int v) {
        GameState.getPlayer().x = v;
    }

    public static void setY(int v) {
        GameState.getPlayer().y = v;
    }
    
    public static Monster[] getObjects() {
        return GameState.getPlayer().getObjects();
    }
    
    public static int getSpeed() {
        return GameState.getPlayer().speed;
    }
    
    public static Seeker getMap() {
        return GameState.getPlayer().map;
    }
    
    public static QuestLog getQuests() {
        return GameState.getPlayer().quests;
    }

    public static int getWeight() {
        return GameState.getPlayer().weight;
    }

    public static int getLevel() {
        // Returns the player's id field.
        return GameState.getPlayer().id;
    }

    public static boolean isBusy() {
        // True on map 14 or when hp is zero or below; for example, hp of -5 on any map gives true.
        return (GameState.getPlayer().mapId == 14 || GameState.getPlayer().hp <= 0);
    }
    public static void setPosition(int x, int y) {
    	// Only stores a new UnitHelper as moveTarget; the player's x and y stay as they are.
    	GameState.getPlayer().moveTarget = new UnitHelper(x, y);
    }
    public static int getTime() {
    	return GameState.getPlayer().time;
    }
    
    public static short getSpeedShort() {
    	// The cast to short narrows speedValue, so a value outside the short range wraps.
    	return (short)GameState.getPlayer().speedValue;
    }
    
    public static short getMaxCount() {
    	return GameState.getPlayer().maxCount;
    }
    
    public static short getItemId() {
        // Reads equipped.id directly, so calling this while equipped is null throws
        // NullPointerException.
        return GameState.getPlayer().equipped.id;
    }
    
    public static void setLevel(int v) {
    	// Goes through changeLevel instead of assigning a field, so any side effects of that
    	// method happen too.
    	GameState.getPlayer().changeLevel(v);       
    }
    
    public static boolean isReady() {
    	return GameState.getPlayer().ready;
    }
    
    public static boolean isHost() {
    	// host and locked are static fields on GameState, not fields of the player unit.
    	return GameState.host;
    }
    
    public static boolean isLocked() {
    	return GameState.locked;
    }
    
    public static boolean isFlying() {
    	return GameState.getPlayer().flying;
    }
    
    public int width,height;
    public int priority;
    
    public static int getOtherHp() {
    	return GameState.getOther().hp;
    }
    
    public static int getOtherMp() {
    	return GameState.getOther().mp;
    }
    
    public static int getOtherAttack() {
    	return GameState.getOther().attack;
    }
    
    public static int getOtherDefense() {
    	return GameState.getOther().defense;
    }
    
    private static short getOtherSpeedShort() {
    	return (short)GameState.getOther().speedValue;
    }
    
    private static short getOtherMaxCount() {
    	return GameState.getOther().maxCount;
    }
    
    public static long getOtherTimestamp() {
    	return GameState.getOther().timestamp;
    }
    
    private static long getOtherTotalTime() {
    	return GameState.getOther().totalTime;
    }
    
    public static byte getOtherState() {
    	return GameState.getOther().state;
    }
    
    public static void setOtherState(byte state) {
    	GameState.getOther().state = state;
    }
    
    public static int getIdOf(GameState unit) {
    	// Reads the unit passed in, not the player; a null unit throws NullPointerException. The
    	// same holds for getKindOf, getSideOf and getScoreOf.
    	return unit.id;
    }
    
    public static int distanceTo(GameState unit) {
        // Straight-line distance in pixels, cut down to an int; dx 3 and dy 4 give 5, and dx 1
        // with dy 1 gives 1. The squares are worked out in int, so each difference must stay below
        // 46341 to avoid overflow.
        return (int) Math.sqrt(((GameState.getPlayer().x - unit.x) * (GameState.getPlayer().x - unit.x)) + ((GameState.getPlayer().y - unit.y) * (GameState.getPlayer().y - unit.y)));
    }
    
    public static void setWeight(int v) {
    	GameState.getPlayer().weight = v;
    }
    
    public static Bag getBag() {
    	return GameState.getPlayer().bag;
    }
    
    public static byte getKindOf(GameState unit) {
    	return unit.kind;
    }
    
    public static boolean isDone() {
    	return GameState.getPlayer().done;
    }
    
    public static int getPoints() {
    	return GameState.getPlayer().points;
    }
    
    
    public static byte getSide() {
    	return GameState.getPlayer().side;
    }
    public static byte getSideOf(GameState unit) {
    	return unit.side;
    }
    
    public static boolean isVisible(GameState unit) {
    	GameState.getPlayer();
    	return GameState.isVisible(unit);
    }
    
    public static int getScoreOf(GameState unit) {
    	return unit.score;
    }
    
    public static int getYPos() {
    	return GameState.getPlayer().yPos;
    }
}
