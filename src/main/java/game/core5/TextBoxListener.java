/*
 * Handles commands from a text-entry box: the OK label passes the entered string to the owning
 * GameMenu, then any command returns the display to the full-screen game canvas and marks the
 * owner's input as closed.
 */
package game.core5;

import game.core.main2.Game;
import game.core.main2.GameMidlet;
import game.lib.Canvas;
import game.lib.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class TextBoxListener implements CommandListener {
    private final TextBox textBox;

    private GameMenu owner;

    public final void commandAction(Command command, Displayable displayable) {
        boolean submitted = false;
        if (command.getLabel().equals(Assets.okLabel)) {
            this.owner.onInput(this.textBox.getString());
            // Empty text still reaches onInput but does not count as submitted.
            if (!this.textBox.getString().equals("")) submitted = true;
        }
        Navigator.show(GameMidlet.display);
        ((Canvas) Game.canvas).setFullScreenMode(true);
        this.owner.inputClosed = true;
        // Prompts close on cancel or empty input.
        if (!submitted) Prompts.close();
    }

    TextBoxListener(GameMenu owner, TextBox textbox) {
        this.owner = owner;
        this.textBox = textbox;
    }
}
