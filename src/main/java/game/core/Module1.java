/*
 * Calls Static.regClass(1) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module1 {
    static {
        Static.regClass(1);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
