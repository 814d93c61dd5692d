/*
 * Registers itself with Static as class 73 when loaded; cinitclone and clears do nothing.
 */
package game.core;

public final class Module73 {
    static {
        Static.regClass(73);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
