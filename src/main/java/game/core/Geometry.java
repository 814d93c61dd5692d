package game.core;

public class Geometry {
    static {
        Static.regClass(42);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
