package game.core;

public class Battle {
    static {
        Static.regClass(37);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
