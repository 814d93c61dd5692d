/*
 * Holds shared layout values and a pointer hit test for soft buttons. lineHeight is the
 * formatter's font height plus 2, margin matches the button height, and hitIndex starts at -1.
 */
package game.core;

import game.main.GameCanvas2;

public class Utils {
    public static int hitIndex;
    public static int lineHeight;
    public static int margin;

    static {
        Static.regClass(31);
        cinitclone();
    }

    public static void cinitclone() {
        hitIndex = -1;
        // Reading TextFormatter.formatter here makes TextFormatter initialize before this value is
        // computed.
        lineHeight = TextFormatter.formatter.lineHeight() + 2;
        margin = Drawing.BUTTON_HEIGHT;
    }

    public static void clears() {
    }

    public static boolean isHit(SoftButton button) {
        // True only on the frame a pointer release lands inside the button, using half-open
        // bounds: with a button at x 10, curX 10 hits and curX 10 + BUTTON_WIDTH misses.
        return GameCanvas2.released && GameCanvas2.curX >= button.x && GameCanvas2.curX < button.x + Drawing.BUTTON_WIDTH
                && GameCanvas2.curY >= button.y && GameCanvas2.curY < button.y + Drawing.BUTTON_HEIGHT;
    }
}
