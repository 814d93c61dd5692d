package game.core;

public class GameState2 {
    static {
        Static.regClass(6);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
