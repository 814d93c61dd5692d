package game.core;

/** The game's phase (2: playing) and whether it is ready. */
public class GameStatus {
    public static int mode;
    public static boolean ready;

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        mode = 0;
        ready = false;
    }

    public static void clears() {
    }
}
