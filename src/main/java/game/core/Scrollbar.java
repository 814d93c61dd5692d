package game.core;

import c.lib.TextBox;
import game.main.GameCanvas2;
import game.main.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

/** The one-line text field of a prompt: fire or a tap opens the phone's text box, its right button deletes. */
public class Scrollbar implements EventListener {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean visible;
    public boolean needsRedraw;
    public SoftButton deleteButton;
    public String text = "";
    /**
     * 0 until setLimit, and then handleCommand adds no characters.
     */
    private int limit;

    static {
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    public Scrollbar() {
        // The caption is read from Resources here, so Resources must be set up first. The button
        // deletes through dispatch.
        deleteButton = new SoftButton(Resources.deleteLabel, this, 0, null);
    }

    public final void setText(String text) {
        this.text = text;
    }

    /** The longest text the field takes. */
    public final void setLimit(int size) {
        limit = size;
    }

    /** Keys typed on the canvas: clear deletes, any character key is written into the field. */
    public final void handleCommand(int code) {
        // Both -8 and 8 delete. Codes below 32 are ignored, and characters past the limit are
        // dropped.
        if (code == -8 || code == 8) {
            dispatch(0, null);
        } else if (code >= 32 && text.length() < limit) {
            text += (char) code;
        }
    }

    /** The delete button. */
    public final void dispatch(int type, Object data) {
        // type and data are ignored. On empty text nothing happens.
        if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }
    }

    /** Fire while the field is empty, or a tap on the field, hands the entry to the phone's text box. */
    public final void update() {
        boolean tapped = GameCanvas2.released && GameCanvas2.curX >= x && GameCanvas2.curX < x + width
                && GameCanvas2.curY >= y && GameCanvas2.curY < y + height;
        // Fire opens the box only while the field is empty. The tap and the key are cleared first
        // so the next frame does not open it again.
        if (visible && (tapped || GameCanvas2.keyTapped[5] && text.length() == 0)) {
            GameCanvas2.keyTapped[5] = false;
            GameCanvas2.released = false;
            // The box starts from the field's text and takes at most limit characters.
            TextBox box = new TextBox("", text, limit, TextField.ANY);
            box.addCommand(new Command(Resources.okLabel, Command.OK, 1));
            box.addCommand(new Command(Resources.closeLabel, Command.CANCEL, 2));
            box.setCommandListener(new TextBoxListener(this, box));
            GameMidlet.display.setCurrent(box);
        }
        if (needsRedraw) {
            needsRedraw = false;
            GameCanvas2.canvas.repaint();
        }
    }

    public final void paint(Painter g) {
        g.setColor(0);
        g.fillRect(x, y, width, height);
        g.setColor(0xffffff);
        // width - 1 and height - 1 keep the border inside the filled area.
        g.graphics.drawRect(x, y, width - 1, height - 1);
        // Drawn 3 px in and 1 px down. No clip is set here.
        TextFormatter.font.drawString(g, text, x + 3, y + 1, 0);
    }
}
