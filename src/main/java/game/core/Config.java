package game.core;

public class Config {
    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    // What SpeechBubble calls (issue 4): the log of the texts the bubble shows.
    public static void validate(String text) {
        System.out.println(text);
    }
}
