/*
 * Calls Static.regClass(21) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module21 {
    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
