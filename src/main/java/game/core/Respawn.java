package game.core;

import javax.microedition.media.Manager;

/** Sound effects: the explosion of a dart that ends on screen. */
public final class Respawn {
    public static void trigger() {
        try {
            Manager.playTone(40, 120, 60);
        } catch (Exception e) {
        }
    }
}
