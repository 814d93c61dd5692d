/*
 * Calls Static.regClass(56) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module56 {
    static {
        Static.regClass(56);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
