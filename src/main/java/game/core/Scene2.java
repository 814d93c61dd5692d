package game.core;

public class Scene2 {
    static {
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Neither reset touches overlay, so it keeps its value through both.
     */
    public static void cinitclone() {
    }

    public static void clears() {
    }

    // The overlay shown over the map (the speech bubble hides under it): none is set.
    public static Object overlay;
}
