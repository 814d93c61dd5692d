/*
 * Calls Static.regClass(5) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module5 {
    static {
        Static.regClass(5);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
