/*
 * Static pass-through to WorldState. Each getter reads the current static field on every call, so
 * callers see later changes. The names array is returned by reference, so writes through it change
 * WorldState's array.
 */
package game.core2;

public final class GameAccess {
    public static boolean isValidPosition(int x, int y, int z) {
        return WorldState.isValidPosition(x, y, z);
    }

    public static Armor getWorld() {
        return WorldState.world;
    }

    public static int getCursor() {
        return WorldState.cursor;
    }

    public static int getLevelIndex() {
        return WorldState.levelIndex;
    }

    public static int getScore() {
        return WorldState.score;
    }

    public static String[] getNames() {
        return WorldState.names;
    }
}
