package game.core;

import java.util.Random;

public final class Text {
    private static final Random random = new Random();

    /** A text as the bubbles and item descriptions show it: without the blanks around it. */
    public static String normalize(String text) {
        return text.trim();
    }

    /** A number from min up to (not including) max. */
    public static int random(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
