/*
 * Registers itself with Static as class 7 when loaded; cinitclone and clears do nothing.
 */
package game.core;

public final class Module7 {
    static {
        Static.regClass(7);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
