package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


public class Renderer {
    static {
        Static.regClass(49);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    // What SpeechBubble draws with (issue 4), in the plainest form: frame n of a strip of square frames.
    public static void drawSlot(Painter g, int frame, int x, int y, int transform, Image strip) {
        int size = strip.getHeight();
        g.drawRegion(strip, frame * size, 0, size, size, transform, x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
