/*
 * Calls Static.regClass(3) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module3 {
    static {
        Static.regClass(3);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
