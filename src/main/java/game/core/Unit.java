package game.core;

/** A unit of the menu bar: where it starts, how long it is, whether its menu is open. */
public class Unit {
    public int startX;
    public int length;
    public boolean expanded;

    static {
        Static.regClass(64);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
