package game.core;

/** Options of the running game: whether darts are drawn. */
public final class GameOptions {
    public static boolean enabled = true;
}
