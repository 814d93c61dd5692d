/*
 * A static facade over GameState2: each method reads or writes either a static field of GameState2
 * or a field of the instance returned by GameState2.getCurrent(), so callers never hold the
 * current state themselves. Calls that go through getCurrent() act on whichever state is current
 * at the moment of the call, so two calls can see different instances if the current state changes
 * between them.
 */
package game.core5;

public class GameState
{
    public int typeId;
    public int index;
    private short stats;
    private String title;
    private String description;
    private int size;

    public GameState()
    {
    }

    public static int getLives()
    {
        return GameState2.getCurrent().lives;
    }

    public static void loseLife()
    {
        // Decrements the current state's lives by one with no lower bound, so repeated calls can
        // drive getLives() below zero.
        GameState2.getCurrent().lives--;
    }

    public static boolean isSoundEnabled()
    {
        return GameState2.soundEnabled;
    }

    public static boolean isVibrationEnabled()
    {
        return GameState2.vibrationEnabled;
    }

    public static boolean isMusicEnabled()
    {
        return GameState2.musicEnabled;
    }

    public static Armor getLoader()
    {
        return GameState2.loader;
    }

    public static void updateState()
    {
        GameState2.getCurrent().refresh();
    }

    public static void resetCounter()
    {
        // Only the round counter is reset; getRoundCount() reads the same field and returns 0
        // right after this call.
        GameState2.getCurrent().roundCount = 0;
    }

    public static Terrain[] getTerrainA()
    {
        return GameState2.terrainA;
    }

    public static Terrain[] getTerrainB()
    {
        return GameState2.terrainB;
    }

    public static void addTerrain(Terrain terrain, boolean flag)
    {
        GameState2.getCurrent().addTerrain(terrain);
    }

    public static void addTarget(Targetable target)
    {
        GameState2.getCurrent().addTarget(target);
    }

    public static Armor getPlayerList()
    {
        return GameState2.playerList;
    }

    public static void showMessage(String text)
    {
        // The text is always passed on with a second argument of 0.
        GameState2.messenger.show(text, 0);
    }

    public static int getLevelIndex()
    {
        return GameState2.levelIndex;
    }

    public static int getCoinCount()
    {
        return GameState2.getCurrent().status.coinCount;
    }

    public static boolean hasShield()
    {
        // Reads the same status object of the current state that getCoinCount() reads.
        return GameState2.getCurrent().status.shielded;
    }

    public static Armor getMessageList()
    {
        return GameState2.messageList;
    }

    public static boolean isPlaying()
    {
        return GameState2.playing;
    }

    public static void setPlaying(boolean flag)
    {
        GameState2.playing = flag;
    }

    public static void removeListener(Listener2 listener)
    {
        // Removes from playerList, the same list that getPlayerList() returns.
        GameState2.playerList.removeElement(listener);
    }

    public static int getRoundCount()
    {
        return GameState2.getCurrent().roundCount;
    }

    public static Armor getEventList()
    {
        return GameState2.eventList;
    }

    public static boolean isInArea(Area area)
    {
        return GameState2.isInArea(area);
    }

    public GameState(byte type, short stats, short index, String info, String desc, byte level)
    {
        typeId = type;
    }
}
