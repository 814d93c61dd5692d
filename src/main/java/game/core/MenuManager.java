package game.core;

public class MenuManager {
    static {
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
