/*
 * Calls Static.regClass(39) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module39 {
    static {
        Static.regClass(39);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
