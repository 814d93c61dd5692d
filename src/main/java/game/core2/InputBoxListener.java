/*
 * Reacts to commands from a text entry box: OK hands the typed text to the owning screen, then
 * control returns to the full-screen game canvas with a redraw requested.
 */
package game.core2;

import game.main2.GameCanvas2;
import game.main2.GameMidlet;
import d.lib.Canvas;
import d.lib.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class InputBoxListener implements CommandListener {
    private InputScreen owner;
    private final TextBox input;

    InputBoxListener(InputScreen owner, TextBox input) {
        this.owner = owner;
        this.input = input;
    }

    public final void commandAction(Command cmd, Displayable disp) {
        boolean valid = false;
        if (cmd.getLabel().equals(Strings.labelOk)) {
            this.owner.submit(this.input.getString());
            // Empty text is still submitted but counts as invalid, as does any non-OK command, so
            // in both cases the menu reopens.
            valid = !this.input.getString().equals("");
        }

        ScreenManager.setDisplay(GameMidlet.display);
        ((Canvas) GameCanvas2.canvas).setFullScreenMode(true);
        this.owner.needsRedraw = true;
        if (!valid) {
            Menu.show();
        }
    }
}
