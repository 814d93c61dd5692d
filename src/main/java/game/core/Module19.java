/*
 * Calls Static.regClass(19) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module19 {
    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
