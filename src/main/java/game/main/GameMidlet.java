/*
 * Starts the game the first time the platform calls startApp. It shows a new GameCanvas2, opens a
 * MessageBox, and runs the canvas on its own thread. It then gets the GameLoop, sets a
 * PacketHandler as its listener, and connects it to the host and port read from the app
 * properties.
 */
package game.main;

import game.core.GameLoop;
import game.core.MessageBox;
import game.core.PacketHandler;
import game.core.Static;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GameMidlet extends MIDlet {
    public static Display display;
    public static String serverName;
    public static int serverPort;
    public static boolean connected;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public static void cinitclone() {
        display = null;
        serverName = null;
        serverPort = 0;
        connected = false;
    }

    public static void clears() {
        display = null;
        serverName = null;
    }

    protected void startApp() {
        // A later startApp call, such as after a pause, finds display already set and does
        // nothing.
        if (display != null) {
            return;
        }
        display = Display.getDisplay(this);
        GameCanvas2 canvas = new GameCanvas2();
        display.setCurrent(canvas);
        new MessageBox().open();
        new Thread(canvas).start();
        GameLoop session = GameLoop.getInstance();
        session.listener = new PacketHandler();
        session.connect(getAppProperty("Server-Host"), Integer.parseInt(getAppProperty("Server-Port")));
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
