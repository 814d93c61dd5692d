package game.core;

public final class Text {
    /** A text as the bubbles and item descriptions show it: without the blanks around it. */
    public static String normalize(String text) {
        return text.trim();
    }
}
