/*
 * Calls Static.regClass(23) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module23 {
    static {
        Static.regClass(23);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
