/*
 * Handles commands from a MenuScreen's text box. An OK command hands the typed text to the owner.
 * Every command then sets GameMidlet.display through CanvasUtil, turns on full-screen mode for the
 * game canvas and sets the owner's dirty flag.
 */
package game.core4;

import game.core.main.GameMidlet;
import game.core.main.GameScreen;
import e.lib.Canvas;
import e.lib.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final
class TextBoxListener implements CommandListener
{
  private MenuScreen owner;
  private final TextBox textBox;

  TextBoxListener(MenuScreen owner, TextBox textBox)
  {
    this.owner = owner;
    this.textBox = textBox;
  }
  
  public final void commandAction(Command cmd, Displayable displayable)
  {
    boolean close = false;

    if(cmd.getLabel().equals(Strings.labelOk))
    {
      owner.applyText(textBox.getString());
      // Only OK with non-empty text skips Transition.back; an empty OK or any other command goes
      // back.
      close = (!textBox.getString().equals(""));
    }

    CanvasUtil.setDisplay(GameMidlet.display);
    ((Canvas)GameScreen.canvas).setFullScreenMode(true);
    owner.dirty = true;

    if(!close)
      Transition.back();
  }

}
