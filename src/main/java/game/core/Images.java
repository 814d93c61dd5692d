package game.core;

public class Images {
    static {
        Static.regClass(63);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
