/*
 * Handles commands from the text box a Dialog opens: on the OK command it passes the typed string
 * to that Dialog, then it returns the display to the full-screen game canvas, marks the Dialog for
 * repaint and falls back to the menu when no text was entered.
 */
package game.core3;

import game.main3.GameCanvas2;
import game.main3.GameMidlet;
import d.lib.Canvas;
import d.lib.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class TextBoxListener implements CommandListener
{
    private Dialog owner;
    private final TextBox textBox;

    TextBoxListener(final Dialog parent, final TextBox textBox) {
        this.owner = parent;
        this.textBox = textBox;
    }
    
    @Override
	public final void commandAction(final Command command, final Displayable displayable) {
        boolean hasText = false;
        if (command.getLabel().equals(Messages.okLabel)) {
            this.owner.setInput(this.textBox.getString());
            if (!this.textBox.getString().equals("")) {
                hasText = true;
            }
        }
        Display2.show(GameMidlet.display);
        ((Canvas) GameCanvas2.instance).setFullScreenMode(true);
        this.owner.needsRepaint = true;
        // Any other command, or OK with an empty string, reopens the menu; in the empty case
        // setInput has still received the empty string.
        if (!hasText) {
            Menu.show();
        }
    }
}
