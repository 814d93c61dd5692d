/*
 * Calls Static.regClass(59) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module59 {
    static {
        Static.regClass(59);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
