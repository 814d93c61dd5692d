package game.core;

public class Resources {
    public static String defaultMessage;
    public static String connectionLost;
    public static String connectionFailed;

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone() {
        defaultMessage = "Please wait...";
        connectionLost = "The connection to the server was lost.";
        connectionFailed = "Cannot connect to the server.";
    }

    public static void clears() {
        defaultMessage = null;
        connectionLost = null;
        connectionFailed = null;
    }
}
