/*
 * Calls Static.regClass(13) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module13 {
    static {
        Static.regClass(13);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
