package game.core;

public class Resources {
    public static String defaultMessage;

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone() {
        defaultMessage = "Please wait...";
    }

    public static void clears() {
        defaultMessage = null;
    }
}
