package game.core;

public class Geometry {
    /** sin of each whole degree, scaled by 1024 (y grows downwards, so 90 points down). */
    private static int[] sines;

    static {
        Static.regClass(42);
        cinitclone();
    }

    public static void cinitclone() {
        sines = new int[360];
        for (int i = 0; i < 360; i++) {
            // The cast truncates toward zero, so entries lie in -1024..1024; 90 gives exactly
            // 1024.
            sines[i] = (int) (Math.sin(Math.toRadians(i)) * 1024);
        }
    }

    public static void clears() {
        sines = null;
    }

    public static int abs(int value) {
        return value < 0 ? -value : value;
    }

    public static int square(int value) {
        // Overflows int for magnitudes above 46340.
        return value * value;
    }

    public static int sqrt(int value) {
        return (int) Math.sqrt(value);
    }

    public static int normalize(int angle) {
        // Java's % keeps the sign of the dividend: -30 % 360 is -30, which becomes 330.
        angle %= 360;
        return angle < 0 ? angle + 360 : angle;
    }

    public static int sin(int angle) {
        return sines[normalize(angle)];
    }

    public static int cos(int angle) {
        return sines[normalize(angle + 90)];
    }

    /** The angle in degrees (0..359) of the vector (dx, dy): the whole degree nearest to its direction. */
    public static int angleOf(int dx, int dy) {
        // Tries all 360 whole degrees and keeps the first with the largest dot product, so (0, 5)
        // gives 90. For (0, 0) every dot is 0, so 0 is returned. Long products avoid overflow.
        int best = 0;
        long bestDot = Long.MIN_VALUE;
        for (int a = 0; a < 360; a++) {
            long dot = (long) dx * cos(a) + (long) dy * sin(a);
            if (dot > bestDot) {
                bestDot = dot;
                best = a;
            }
        }
        return best;
    }

    public static boolean inRect(int x, int y, int w, int h, int px, int py) {
        // Half-open: with x 0 and w 10, px 9 is inside and px 10 is not.
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    /** A text from the server as the font shows it: no text is shown as an empty one. */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
