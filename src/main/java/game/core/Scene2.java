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

    // What SpeechBubble reads (issue 4), in the plainest form: the overlay shown over the map, none yet.
    public static Object overlay;
}
