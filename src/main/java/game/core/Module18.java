/*
 * Calls Static.regClass(18) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module18 {
    static {
        Static.regClass(18);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
