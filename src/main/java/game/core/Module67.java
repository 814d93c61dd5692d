/*
 * Registers itself with Static as class 67 when loaded; cinitclone and clears do nothing.
 */
package game.core;

public final class Module67 {
    static {
        Static.regClass(67);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
