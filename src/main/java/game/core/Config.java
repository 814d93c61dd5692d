package game.core;

public class Config {
    /** This clone's build settings: the mirrored skill tables are copied (TileCopier), the hard mode's extra hostile objects. */
    public static boolean copyCells;
    public static boolean hardMode;

    static {
        Static.regClass(69);
        cinitclone();
    }

    /**
     * Every cinitclone resets the build settings: cells copied, hard mode off.
     */
    public static void cinitclone() {
        copyCells = true;
        hardMode = false;
    }

    public static void clears() {
    }

    // The log of the texts the speech bubble shows.
    public static void log(String text) {
        System.out.println(text);
    }
}
