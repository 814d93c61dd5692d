/*
 * Holds a shared random generator and the lookup tables that map a direction to a sprite's frame
 * column and rotation.
 */
package game.core;

import java.util.Random;

import javax.microedition.lcdui.game.Sprite;

public class MathUtil {
    public static Random random;
    /** Per step of 15 degrees: the frame column of a directed sprite, and the transform that turns it. */
    public static byte[] sideSteps;
    public static int[] transforms;

    static {
        Static.regClass(9);
        cinitclone();
    }

    public static void cinitclone() {
        random = new Random();
        sideSteps = new byte[24];
        transforms = new int[24];
        int[] quarters = {Sprite.TRANS_NONE, Sprite.TRANS_ROT270, Sprite.TRANS_ROT180, Sprite.TRANS_ROT90};
        for (int i = 0; i < 24; i++) {
            // Within each quarter turn of six steps, steps 0-2 use column 0 and steps 3-5 use
            // column 1, and the quarter picks the rotation: index 7 gives column 0 and ROT270.
            sideSteps[i] = (byte) (i % 6 / 3);
            transforms[i] = quarters[i / 6];
        }
    }

    public static void clears() {
        random = null;
        sideSteps = null;
        transforms = null;
    }

    public static int angleIndex(int angle) {
        // Gives 0..23, one step per 15 degrees: -20 normalizes to 340, which gives index 22.
        return Geometry.normalize(angle) / 15;
    }
}
