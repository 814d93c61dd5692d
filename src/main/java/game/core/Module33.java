/*
 * Calls Static.regClass(33) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module33 {
    static {
        Static.regClass(33);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
