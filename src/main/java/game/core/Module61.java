/*
 * Calls Static.regClass(61) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module61 {
    static {
        Static.regClass(61);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
