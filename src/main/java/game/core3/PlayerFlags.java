package game.core3;

public final class PlayerFlags {
    public static boolean isReady() {
        return GameStateHolder.B == 2;
    }

    public static boolean isFlagC() {
        return GameStateHolder.C;
    }
}
