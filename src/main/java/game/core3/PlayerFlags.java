/*
 * Static reads of GameStateHolder: playing means B equals 2; ready mirrors C.
 */
package game.core3;

public final class PlayerFlags {
    public static boolean isPlaying() {
        return GameStateHolder.B == 2;
    }

    public static boolean isReady() {
        return GameStateHolder.C;
    }
}
