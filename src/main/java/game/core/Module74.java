/*
 * Registers itself with Static as class 74 when loaded; cinitclone and clears do nothing.
 */
package game.core;

public final class Module74 {
    static {
        Static.regClass(74);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
