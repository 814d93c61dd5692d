/*
 * Calls Static.regClass(2) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module2 {
    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
