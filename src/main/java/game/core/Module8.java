/*
 * Registers itself with Static as class 8 when loaded; cinitclone and clears do nothing.
 */
package game.core;

public final class Module8 {
    static {
        Static.regClass(8);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
