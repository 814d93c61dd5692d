package game.core;

import java.util.Hashtable;

/** The item and mob templates the server has sent, by id. */
public final class Inventory {
    public static boolean enabled;
    public static Hashtable templates = new Hashtable();

    public static void clear() {
        templates.clear();
    }
}
