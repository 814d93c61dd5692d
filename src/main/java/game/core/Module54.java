/*
 * Calls Static.regClass(54) on load; its cinitclone and clears do nothing.
 */
package game.core;

public final class Module54 {
    static {
        Static.regClass(54);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
