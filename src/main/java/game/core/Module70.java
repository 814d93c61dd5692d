/*
 * Registers itself with Static as class 70 when loaded; cinitclone and clears do nothing.
 */
package game.core;

public final class Module70 {
    static {
        Static.regClass(70);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
