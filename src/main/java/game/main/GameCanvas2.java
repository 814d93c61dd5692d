/*
 * The full-screen canvas that runs the game loop on its own thread. Each 50 ms step, under the
 * canvas lock, advances the player's bubble, gives soft keys and taps to a pending countdown
 * dialog, and updates the active scene; it then repaints outside the lock. The key and pointer
 * callbacks hold the same lock, so they never run in the middle of an update, and they record
 * input into static fields that scenes read. paint draws the scene, then the bubble, then the
 * dialog and its command bar on top.
 */
package game.main;

import c.lib.Canvas;
import game.core.Battle;
import game.core.CountdownDialog;
import game.core.Drawing;
import game.core.EventListener;
import game.core.GameConfig;
import game.core.GameLoop;
import game.core.Painter;
import game.core.Position;
import game.core.Scene;
import game.core.Static;
import game.core.Utils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas2 extends Canvas implements Runnable, EventListener {
    /**
     * The run loop keeps going only while this still refers to its own instance; a new canvas, or
     * clears setting it to null, ends the old loop after its current frame.
     */
    public static GameCanvas2 canvas;
    public static int width;
    public static int height;
    public static int textX;
    public static boolean wideScreen;
    public static boolean[] keyHeld;
    /**
     * Index 5 is fire, used by Scrollbar; 12 and 13 press a pending dialog's left and right
     * buttons.
     */
    public static boolean[] keyTapped;
    public static boolean dragging;
    /**
     * Set by pointerReleased and read as a tap; clearPointer, clearTouch or the code that consumes
     * the tap resets it.
     */
    public static boolean released;
    /** The pointer is down (pressed), at (curX, curY); it went down at (downX, downY); trail: its last three points. */
    public static boolean pressed;
    public static boolean consumed;
    public static int curX;
    public static int curY;
    public static int downX;
    public static int downY;
    public static Position[] trail;
    /**
     * Counts loop frames; drawCursor uses it to pick one of four cursor frames.
     */
    public static int frameCount;
    public static Scene activeScene;
    public static Battle battle;
    /** The painter of the frame being painted (Effects draws into it). */
    public static Painter painter;
    private static Image cursor;

    static {
        Static.regClass(34);
        cinitclone();
    }

    public static void cinitclone() {
        keyHeld = new boolean[14];
        keyTapped = new boolean[14];
        frameCount = 0;
        activeScene = null;
        currentMenu = null;
        battle = new Battle();
        painter = new Painter();
        // The cursor strip holds four 16x16 frames stacked vertically.
        cursor = Image.createRGBImage(new int[16 * 64], 16, 64, true);
        trail = new Position[] {new Position(), new Position(), new Position()};
    }

    public static void clears() {
        canvas = null;
        keyHeld = null;
        keyTapped = null;
        activeScene = null;
        currentMenu = null;
        painter = null;
        cursor = null;
        trail = null;
    }

    public GameCanvas2() {
        setFullScreenMode(true);
        canvas = this;
        // Runs the size logic once here, because the platform calls sizeChanged only when the size
        // changes later.
        sizeChanged(getWidth(), getHeight());
    }

    protected void sizeChanged(int w, int h) {
        width = w;
        height = h;
        textX = w / 2;
        // For example, a width of 176 gives textX 88 and wideScreen false, while 240 or more sets
        // wideScreen true.
        wideScreen = w >= 240;
    }

    public void run() {
        // Ends once another canvas replaces this one.
        while (canvas == this) {
            synchronized (this) {
                frameCount++;
                GameConfig.playerBubble.update();
                // pending must hold a CountdownDialog or null; any other type makes this cast
                // throw.
                CountdownDialog dialog = (CountdownDialog) GameConfig.current().pending;
                if (dialog != null) {
                    // Left is checked before right, so each frame presses at most one button. The
                    // key flag is cleared so a single tap counts only once, and the dialog counts
                    // down only on frames when no button is pressed.
                    if (keyTapped[12] || Utils.isHit(dialog.leftButton)) {
                        keyTapped[12] = false;
                        dialog.leftButton.press();
                    } else if (keyTapped[13] || Utils.isHit(dialog.rightButton)) {
                        keyTapped[13] = false;
                        dialog.rightButton.press();
                    } else {
                        dialog.update();
                    }
                }
                if (activeScene != null) {
                    activeScene.update();
                } else {
                    // With no scene, input is dropped each frame so that old keys and taps do not
                    // take effect once a scene appears.
                    clearKeys();
                    clearPointer();
                }
            }
            repaint();
            // serviceRepaints waits for paint to finish, so a frame is drawn before the sleep. The
            // sleep sets about 20 steps a second, and an interrupt ends the loop.
            serviceRepaints();
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        // Graphics is valid only during this call, so it is handed to the shared painter at the
        // start of each frame.
        painter.graphics = g;
        painter.setColor(0);
        painter.fillRect(0, 0, width, height);
        if (activeScene != null) {
            painter.setColor(0);
            activeScene.paint(painter);
        }
        GameConfig.playerBubble.paint(painter);
        CountdownDialog dialog = (CountdownDialog) GameConfig.current().pending;
        if (dialog != null) {
            dialog.paint(painter);
            Drawing.drawCommandBar(painter, dialog.leftButton, null, dialog.rightButton);
        }
    }

    /**
     * Only passes the key to the scene; keyHeld and keyTapped are not set here.
     */
    protected synchronized void keyPressed(int keyCode) {
        if (activeScene != null) {
            activeScene.handleCommand(keyCode);
        }
    }

    protected synchronized void pointerPressed(int x, int y) {
        dragging = true;
        pressed = true;
        consumed = false;
        downX = x;
        downY = y;
        // Fills the trail with the press point, so a following drag's trail starts from where the
        // pointer went down.
        for (int i = 0; i < trail.length; i++) {
            trail[i].x = x;
            trail[i].y = y;
        }
        curX = x;
        curY = y;
    }

    protected synchronized void pointerDragged(int x, int y) {
        // Shifts the points toward the front and puts the newest last: a trail A, B, C dragged to
        // D becomes B, C, D.
        for (int i = 0; i < trail.length - 1; i++) {
            trail[i].x = trail[i + 1].x;
            trail[i].y = trail[i + 1].y;
        }
        trail[trail.length - 1].x = x;
        trail[trail.length - 1].y = y;
        curX = x;
        curY = y;
    }

    protected synchronized void pointerReleased(int x, int y) {
        // dragging stays true until clearPointer, so a release is still seen as the end of the
        // drag.
        released = true;
        pressed = false;
        curX = x;
        curY = y;
    }

    public static boolean inRect(int x, int y, int w, int h) {
        // Uses half-open bounds, as Utils.isHit does.
        return curX >= x && curX < x + w && curY >= y && curY < y + h;
    }

    /** The drag was used (by the joystick): it is no tap. */
    public static void clearTouch() {
        released = false;
    }

    public static void clearKeys() {
        for (int i = 0; i < keyHeld.length; i++) {
            keyHeld[i] = false;
            keyTapped[i] = false;
        }
    }

    public static void clearPointer() {
        dragging = false;
        released = false;
    }

    /** The handshake named a second server: a second session connects to it, with the main session's listener. */
    public static void onConnected() {
        // Shares the listener of the main session, so packets from both servers reach the same
        // handler.
        GameLoop second = new GameLoop();
        second.listener = GameLoop.getInstance().listener;
        second.connect(GameMidlet.serverName, GameMidlet.serverPort);
    }

    public static void drawCursor(int x, int y, Painter g) {
        // Frame frameCount % 4 is taken from the strip: frame 6 gives 2, source y 32.
        g.drawRegion(cursor, 0, frameCount % 4 * 16, 16, 16, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    /** The screen shown under the dialogs (the player's speech bubble shows over the game's screens). */
    public static Object currentMenu;

    /** Dialogs: the canvas is the listener of the buttons that close them (8882). */
    public static EventListener closeListener() {
        // Returns null after clears.
        return canvas;
    }

    public void dispatch(int type, Object data) {
        // Only code 8882 is handled; it returns to the screen under the dialog by making
        // currentMenu the active scene.
        if (type == 8882) {
            activeScene = (Scene) currentMenu;
        }
    }
}
