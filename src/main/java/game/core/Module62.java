/*
 * Calls Static.regClass(62) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module62 {
    static {
        Static.regClass(62);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
