package game.core;

public class GameStatus {
    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
