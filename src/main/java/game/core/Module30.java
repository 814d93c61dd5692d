/*
 * Calls Static.regClass(30) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module30 {
    static {
        Static.regClass(30);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
