package game.core;

import game.main.GameCanvas2;

import javax.microedition.lcdui.Display;

public class DisplayManager {
    static {
        Static.regClass(52);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    /** Puts the game's canvas back on the display. */
    public static void showCanvas(Display display) {
        // Whatever was on the display, such as a text prompt, is replaced by the canvas.
        display.setCurrent(GameCanvas2.canvas);
    }
}
