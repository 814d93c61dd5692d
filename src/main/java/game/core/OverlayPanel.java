package game.core;

/** An object of the map (its kind in info): where it stands and how big it is. */
public class OverlayPanel {
    public ItemInfo info;
    public int x;
    public int y;
    public int size;
    public int type;

    static {
        Static.regClass(48);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
