/*
 * Calls Static.regClass(15) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module15 {
    static {
        Static.regClass(15);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
