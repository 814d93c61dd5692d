package game.core;

public class OverlayPanel {
    static {
        Static.regClass(48);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
