/*
 * Calls Static.regClass(24) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module24 {
    static {
        Static.regClass(24);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
