/*
 * Calls Static.regClass(47) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module47 {
    static {
        Static.regClass(47);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
