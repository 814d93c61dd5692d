/*
 * Passes 57 to Static.regClass when the class loads; its other two methods are empty.
 */
package game.core;

public class Dialog {
    static {
        Static.regClass(57);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
