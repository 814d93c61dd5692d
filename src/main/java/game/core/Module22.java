/*
 * Calls Static.regClass(22) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module22 {
    static {
        Static.regClass(22);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
