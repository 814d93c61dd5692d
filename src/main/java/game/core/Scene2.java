package game.core;

public class Scene2 {
    static {
        Static.regClass(28);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
