/*
 * Calls Static.regClass(10) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module10 {
    static {
        Static.regClass(10);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
