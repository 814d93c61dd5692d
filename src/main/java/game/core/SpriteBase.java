/*
 * Keeps one shared Vector of sprites, which cinitclone creates empty.
 */
package game.core;

import java.util.Vector;

public class SpriteBase {
    /** The effect sprites on screen. */
    public static Vector sprites;

    static {
        Static.regClass(20);
        cinitclone();
    }

    public static void cinitclone() {
        sprites = new Vector();
    }

    public static void clears() {
        // After this runs, sprites stays null until cinitclone runs again.
        sprites = null;
    }
}
