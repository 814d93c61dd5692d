package game.core;

public class Scrollbar {
    static {
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
