package game.core;

public class GameLoop {
    static {
        Static.regClass(4);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
