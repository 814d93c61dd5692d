/*
 * Holds the program's user-facing texts as static fields. On load the class registers as class 51
 * and cinitclone fills every field; clears sets them all back to null, so any text read after
 * clears is null until cinitclone runs again.
 */
package game.core;

public class Resources {
    public static String defaultMessage;
    public static String connectionLost;
    public static String connectionFailed;
    public static String okLabel;
    public static String closeLabel;
    public static String deleteLabel;
    public static String acceptLabel;
    public static String yesLabel;
    public static String noLabel;
    public static String chatLabel;

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone() {
        defaultMessage = "Please wait...";
        connectionLost = "The connection to the server was lost.";
        connectionFailed = "Cannot connect to the server.";
        okLabel = "OK";
        closeLabel = "Close";
        deleteLabel = "Delete";
        // The stored text keeps its open parenthesis exactly as written.
        acceptLabel = "Accept (";
        // PacketHandler uses yesLabel and noLabel as the two buttons of an invitation, so they
        // read Accept and Decline rather than yes and no.
        yesLabel = "Accept";
        noLabel = "Decline";
        chatLabel = "Say:";
    }

    public static void clears() {
        defaultMessage = null;
        connectionLost = null;
        connectionFailed = null;
        okLabel = null;
        closeLabel = null;
        deleteLabel = null;
        acceptLabel = null;
        yesLabel = null;
        noLabel = null;
        chatLabel = null;
    }
}
