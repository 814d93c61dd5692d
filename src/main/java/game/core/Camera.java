package game.core;

public class Camera {
    static {
        Static.regClass(68);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
