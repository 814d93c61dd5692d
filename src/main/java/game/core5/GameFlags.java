/*
 * Reports game state by reading GameStateHolder's static fields directly.
 */
package game.core5;

public final class GameFlags {
    public static boolean isLevelComplete() {
        return GameStateHolder.stage == 2;
    }

    public static boolean isPaused() {
        return GameStateHolder.paused;
    }
}
