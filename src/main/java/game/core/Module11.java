/*
 * Calls Static.regClass(11) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module11 {
    static {
        Static.regClass(11);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
