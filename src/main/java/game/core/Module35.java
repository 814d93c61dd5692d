/*
 * Calls Static.regClass(35) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module35 {
    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
