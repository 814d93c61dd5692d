/*
 * Calls Static.regClass(36) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module36 {
    static {
        Static.regClass(36);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
