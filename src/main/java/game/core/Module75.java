/*
 * Registers itself with Static as class 75 when loaded; cinitclone and clears do nothing.
 */
package game.core;

public final class Module75 {
    static {
        Static.regClass(75);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
