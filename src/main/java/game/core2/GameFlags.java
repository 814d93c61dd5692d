/*
 * Reports GameStatus state as booleans; playing means phase equals 2 and nothing else.
 */
package game.core2;

public final class GameFlags {
    public static boolean isPlaying() {
        if(GameStatus.phase == 2) {
            return true;
        }
        return false;
    }

    public static boolean isReady() {
        return GameStatus.ready;
    }
}
