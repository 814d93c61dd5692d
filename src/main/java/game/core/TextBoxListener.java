/*
 * Handles the commands of a text-entry box tied to a Scrollbar. On the OK label the typed string
 * is copied into the scrollbar. Any command then returns to the full-screen game canvas and flags
 * the owner for redraw.
 */
package game.core;

import game.main.GameCanvas2;
import game.main.GameMidlet;
import c.lib.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class TextBoxListener implements CommandListener {
    private Scrollbar owner;
    private final TextBox input;

    TextBoxListener(Scrollbar owner, TextBox input) {
        this.owner = owner;
        this.input = input;
    }

    public final void commandAction(Command command, Displayable displayable) {
        boolean textEntered = false;
        if (command.getLabel().equals(Resources.okLabel)) {
            this.owner.setText(input.getString());
            if (!this.input.getString().equals("")) {
                textEntered = true;
            }
        }

        DisplayManager.showCanvas(GameMidlet.display);
        GameCanvas2.canvas.setFullScreenMode(true);
        this.owner.needsRedraw = true;
        // Any other command, or OK with an empty string, resets the input fallback instead of
        // keeping the entry.
        if(!textEntered) {
            InputFallback.reset();
        }
    }
}
