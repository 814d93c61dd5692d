/*
 * Calls Static.regClass(55) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module55 {
    static {
        Static.regClass(55);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
