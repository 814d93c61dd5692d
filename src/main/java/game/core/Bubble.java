package game.core;

public class Bubble {
    static {
        Static.regClass(43);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
