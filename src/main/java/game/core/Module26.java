/*
 * Calls Static.regClass(26) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module26 {
    static {
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
