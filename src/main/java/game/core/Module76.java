/*
 * Registers itself with Static as class 76 when loaded; cinitclone and clears do nothing.
 */
package game.core;

public final class Module76 {
    static {
        Static.regClass(76);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
