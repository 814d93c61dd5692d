package game.core;

public class Unit {
    static {
        Static.regClass(64);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
