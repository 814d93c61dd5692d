/*
 * Calls Static.regClass(27) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module27 {
    static {
        Static.regClass(27);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
