/*
 * Registers itself with Static as class 72 when loaded; cinitclone and clears do nothing.
 */
package game.core;

public final class Module72 {
    static {
        Static.regClass(72);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
