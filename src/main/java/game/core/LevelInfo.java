/*
 * Passes 32 to Static.regClass when the class loads; its other two methods are empty.
 */
package game.core;

public final class LevelInfo {
    static {
        Static.regClass(32);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
