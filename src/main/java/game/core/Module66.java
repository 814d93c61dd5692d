/*
 * Calls Static.regClass(66) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module66 {
    static {
        Static.regClass(66);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
