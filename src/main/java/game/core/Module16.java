/*
 * Calls Static.regClass(16) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module16 {
    static {
        Static.regClass(16);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
