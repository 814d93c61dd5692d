/*
 * Calls Static.regClass(65) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module65 {
    static {
        Static.regClass(65);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
