/*
 * Registers itself with Static as class 71 when loaded; cinitclone and clears do nothing.
 */
package game.core;

public final class Module71 {
    static {
        Static.regClass(71);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
