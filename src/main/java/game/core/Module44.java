/*
 * Calls Static.regClass(44) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module44 {
    static {
        Static.regClass(44);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
