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

    // The screen the camera shows (the speech bubble shows over it): none is set.
    private static Camera screen;

    /**
     * Returns null, since screen is private and never assigned.
     */
    public static Camera current() {
        return screen;
    }
}
