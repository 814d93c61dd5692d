package game.core;

public class GameConfig {
    static {
        Static.regClass(53);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    // What SpeechBubble reads (issue 4), in the plainest form: the player's speech bubble, whether
    // bubbles show, the view's offset, and the game screen with its pending dialog.
    public static SpeechBubble PHASE_BATTLE = new SpeechBubble();
    public static boolean enabled = true;
    public static int offsetX;
    public static int offsetY;
    private static GameConfig screen = new GameConfig();
    public Object pending;
    public boolean finished;

    public static GameConfig current() {
        return screen;
    }

    public final boolean isFinished() {
        return finished;
    }
}
