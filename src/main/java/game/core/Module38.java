/*
 * Calls Static.regClass(38) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module38 {
    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
