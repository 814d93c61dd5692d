/*
 * Calls Static.regClass(17) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module17 {
    static {
        Static.regClass(17);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
