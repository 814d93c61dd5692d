/*
 * Drives the core midlet in the emulator against a CoreServer whose console commands open message
 * boxes, prompts, speech bubbles and mobs, and checks both the scenes the client shows and the
 * frames it sends back. One server and one client serve the whole class, and NAME_ASCENDING fixes
 * the order of the tests because each relies on the state the earlier ones leave. Key presses go
 * through a retrying helper, and replies are picked out by frame count.
 */
package game.core;

import static game.core.FrameTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.main.GameCanvas2;
import server.CoreServer;
import support.Emulator;

/** Message boxes, prompts and the speech bubble, from core's start with the server stand-in's console (the map shows from the bubble's test on). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DialogTest {
    /**
     * Shared by every test; received only grows, so each test notes its size first.
     */
    static CoreServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new CoreServer(0);
        new Thread(server).start();
        Emulator.start("game.main.GameMidlet", "core", server.port());
        waitFor(() -> GameLoop.getInstance().encrypted);
    }

    /** Presses the key, again if the canvas's tick dropped it. */
    static void press(int key, java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to five presses, each followed by up to 2 s (100 polls of 20 ms) of waiting, stopping
        // as soon as done holds; the closing waitFor fails the test if it never does.
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            Emulator.press(key);
            for (int wait = 0; wait < 100 && !done.getAsBoolean(); wait++) {
                Thread.sleep(20);
            }
        }
        waitFor(done);
    }

    /**
     * Returns the last frame once exactly count have arrived; if more than count arrive, the size
     * never equals it and waitFor fails rather than returning a later frame.
     */
    static CoreServer.Frame answer(int count) throws InterruptedException {
        waitFor(() -> server.received.size() == count);
        return server.received.get(count - 1);
    }

    /** A prompt from the console, and fire on its empty field: the phone's text box is shown. */
    static TextScreen prompt(String text) throws Exception {
        // The previous scene is kept so the wait needs a new TextScreen, not one left from an
        // earlier test.
        Scene before = GameCanvas2.activeScene;
        server.command("prompt " + text);
        waitFor(() -> GameCanvas2.activeScene instanceof TextScreen && GameCanvas2.activeScene != before);
        // Fire (-5) on the empty field opens the phone's TextBox; the helper presses again until
        // it is the current display.
        press(-5, () -> Emulator.display().getCurrent() instanceof TextBox);
        return (TextScreen) GameCanvas2.activeScene;
    }

    @Test
    public void aMessageBoxIsAnsweredWithTheKeysOrThePointer() throws Exception {
        int sent = server.received.size();
        // "Yes/No" gives left and right buttons and no centre one; -7 answers and the reply's
        // first byte is 1.
        server.command("ask Yes/No Join the guild?");
        waitFor(() -> GameCanvas2.activeScene instanceof MessageBox && GameCanvas2.activeScene.rightButton != null);
        MessageBox box = (MessageBox) GameCanvas2.activeScene;
        assertEquals("Yes", box.leftButton.caption);
        assertNull(box.centreButton);
        press(-7, () -> GameCanvas2.activeScene != box);
        CoreServer.Frame frame = answer(sent + 1);
        assertEquals(CoreServer.MESSAGE, frame.type);
        assertEquals(1, frame.data[0]);

        // Three choices add a centre button; a frame is rendered, then a tap 5 px inside the
        // button's corner answers with byte 1 and leaves no active scene.
        server.command("ask A/B/C Pick one");
        waitFor(() -> GameCanvas2.activeScene instanceof MessageBox && GameCanvas2.activeScene.centreButton != null);
        SoftButton centre = GameCanvas2.activeScene.centreButton;
        Emulator.screen(GameCanvas2.width, GameCanvas2.height);
        Emulator.display().pointerPressed(centre.x + 5, centre.y + 5);
        Emulator.display().pointerReleased(centre.x + 5, centre.y + 5);
        assertEquals(1, answer(sent + 2).data[0]);
        assertNull(GameCanvas2.activeScene);
    }

    @Test
    public void aPromptTakesTheTextFromThePhonesTextBoxAndSendsIt() throws Exception {
        int sent = server.received.size();
        TextScreen prompt = prompt("Your name?");
        TextBox box = (TextBox) Emulator.display().getCurrent();
        // The text is set on the TextBox and its OK command fired directly; the canvas must return
        // with the field holding the text.
        box.setString("Ann");
        Emulator.display().commandAction(new Command(Resources.okLabel, Command.OK, 1), box);
        waitFor(() -> Emulator.display().getCurrent() == GameCanvas2.canvas && prompt.field.text.equals("Ann"));

        // A second fire on the filled field sends it: a PROMPT frame with the text as UTF, after
        // which the prompt closes.
        press(-5, () -> server.received.size() == sent + 1);
        CoreServer.Frame frame = answer(sent + 1);
        assertEquals(CoreServer.PROMPT, frame.type);
        assertEquals("Ann", new DataInputStream(new ByteArrayInputStream(frame.data)).readUTF());
        assertNull(GameCanvas2.activeScene);
    }

    @Test
    public void anEmptyEntryLeavesThePromptWaiting() throws Exception {
        int sent = server.received.size();
        TextScreen prompt = prompt("Your guild?");
        // OK on an untouched TextBox; after 300 ms the prompt is still active with an empty field
        // and nothing has been sent.
        Emulator.display().commandAction(new Command(Resources.okLabel, Command.OK, 1), Emulator.display().getCurrent());
        waitFor(() -> Emulator.display().getCurrent() == GameCanvas2.canvas);
        Thread.sleep(300);
        assertEquals("", prompt.field.text);
        assertEquals(prompt, GameCanvas2.activeScene);
        assertEquals(sent, server.received.size());
        // fire on the empty field opens the phone's text box again; its Close returns as empty
        press(-5, () -> Emulator.display().getCurrent() instanceof TextBox);
        Emulator.display().commandAction(new Command(Resources.closeLabel, Command.CANCEL, 2), Emulator.display().getCurrent());
        waitFor(() -> Emulator.display().getCurrent() == GameCanvas2.canvas);
        // the prompt's Close closes it, and nothing goes to the server
        press(-6, () -> GameCanvas2.activeScene == null);
        assertEquals(sent, server.received.size());
    }

    @Test
    public void bubbleTextsShowOneAfterAnother() throws Exception {
        // Two bubble commands queue both texts; the first is current while the queue still holds
        // two.
        Bubble bubble = GameConfig.playerBubble.bubble;
        server.command("bubble Hello there");
        server.command("bubble Follow me");
        waitFor(() -> bubble.queue.size() == 2);
        assertEquals("Hello there", bubble.current.text);
        // Opens the map so the bubble is drawn, then counts pixels of the box colour 0x203050 in a
        // rendered frame; more than 100 means the box is there.
        GameConfig.current().open();
        Thread.sleep(500);
        int w = GameCanvas2.width;
        int[] rgb = Emulator.screen(w, GameCanvas2.height);
        int box = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xffffff) == 0x203050) {
                box++;
            }
        }
        assertTrue("the bubble's box is drawn", box > 100);
        // The second text takes over with its lines laid out, then the queue empties and lines are
        // cleared.
        waitFor(() -> bubble.current.text.equals("Follow me") && bubble.lines != null);
        waitFor(() -> bubble.queue.size() == 0 && bubble.lines == null);
    }

    @Test
    public void theMapComesBackWhenADialogOverItIsAnsweredOrClosed() throws Exception {
        // A mob makes the map the active scene; a message box and a prompt are opened over it and
        // dismissed with fire and -6, and each time the map must return.
        server.command("mob 1 60 60 Bat");
        waitFor(() -> GameCanvas2.activeScene == GameConfig.current());
        server.command("msg Hello");
        waitFor(() -> GameCanvas2.activeScene instanceof MessageBox);
        press(-5, () -> GameCanvas2.activeScene == GameConfig.current());
        server.command("prompt Your name?");
        waitFor(() -> GameCanvas2.activeScene instanceof TextScreen);
        press(-6, () -> GameCanvas2.activeScene == GameConfig.current());
    }
}
