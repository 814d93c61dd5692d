package game.core;

public class GameRules {
    static {
        Static.regClass(58);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
