/*
 * Calls Static.regClass(41) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module41 {
    static {
        Static.regClass(41);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
