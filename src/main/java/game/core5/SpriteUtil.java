package game.core5;

/**
 * Static helpers read a Frame's index and delay; toggle pauses or resumes the Global instance
 * according to the frame's own paused flag.
 */
public final class SpriteUtil {
    public static int getFrame(Frame f) { return f.index; }
    public static int getDelay(Frame f) { return f.delay; }
    public static void toggle(Frame f) {
        if (f.paused) Global.getInstance().resume();
        else Global.getInstance().pause();
    }
}
