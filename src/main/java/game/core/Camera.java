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

    // What SpeechBubble reads (issue 4), in the plainest form: the screen the camera shows, none yet.
    private static Camera screen;

    public static Camera current() {
        return screen;
    }
}
