/*
 * Static helpers that read lives and level from a PlayerProfile and switch the shared GameLoop.
 */
package game.core4;

public final class PlayerStats {
    public static int getLives(PlayerProfile player) {
        return player.lives;
    }

    public static int getLevel(PlayerProfile player) {
        return player.level;
    }

    /**
     * A paused profile resumes the loop, otherwise the loop is paused. The profile's own flag is
     * left unchanged.
     */
    public static void updateState(PlayerProfile player) {
        if (player.paused) {
            GameLoop.getInstance().resume();
        } else {
            GameLoop.getInstance().pause();
        }
    }
}
