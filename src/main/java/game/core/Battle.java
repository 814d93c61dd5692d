package game.core;

public class Battle {
    static {
        Static.regClass(37);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    // What SpeechBubble reads (issue 4), in the plainest form.
    public boolean loaded;

    public final void clearTargets() {
    }

    public final void refreshUi() {
    }
}
