/*
 * Measures, wraps and draws text with a single font and colour. The formatter and font fields both
 * point to the same instance: a small plain system font drawn in white. wrap breaks text into
 * lines at newlines and then at spaces so that each line fits a width; drawString sets its font
 * and colour on the painter's Graphics before each draw.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextFormatter {
    public static TextFormatter formatter;
    public static TextFormatter font;
    private final Font face;
    private final int color;

    static {
        Static.regClass(60);
        cinitclone();
    }

    public static void cinitclone() {
        // font is an alias of formatter, so both names always draw the same way.
        formatter = new TextFormatter(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xffffff);
        font = formatter;
    }

    public static void clears() {
        formatter = null;
        font = null;
    }

    private TextFormatter(Font face, int color) {
        this.face = face;
        this.color = color;
    }

    public final int lineHeight() {
        return face.getHeight();
    }

    public final int width(String text) {
        return face.stringWidth(text);
    }

    /** Splits the text into lines no wider than width, at spaces and at line breaks. */
    public final String[] wrap(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        // Using <= rather than < adds an empty line after a trailing newline: "ab\n" gives "ab"
        // and "", and an empty text gives one empty line.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end);
            while (face.stringWidth(line) > width) {
                int cut = line.length() - 1;
                // Scans back from the end for the last space whose preceding prefix fits the
                // width; the break then falls on that space.
                while (cut > 0 && (line.charAt(cut) != ' ' || face.substringWidth(line, 0, cut) > width)) {
                    cut--;
                }
                // No fitting space was found, so the word is cut mid-word: cut shrinks from the
                // end while the prefix is too wide, stopping at 1.
                if (cut == 0) {
                    cut = line.length() - 1;
                    while (cut > 1 && face.substringWidth(line, 0, cut) > width) {
                        cut--;
                    }
                }
                lines.addElement(line.substring(0, cut));
                // A break on a space drops that space, so the next line does not start with a
                // blank; a mid-word break keeps every character.
                line = line.substring(line.charAt(cut) == ' ' ? cut + 1 : cut);
            }
            lines.addElement(line);
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /** Draws one line; align 0 left, 1 right, 2 centre of x. */
    public final void drawString(Painter g, String text, int x, int y, int align) {
        // Any align other than 1 or 2 draws left-aligned; y is always the top of the text.
        int anchor = align == 2 ? Graphics.HCENTER : align == 1 ? Graphics.RIGHT : Graphics.LEFT;
        // The font is set on each call because the Graphics is shared with other drawing that may
        // change it.
        g.graphics.setFont(face);
        g.setColor(color);
        g.graphics.drawString(text, x, y, anchor | Graphics.TOP);
    }
}
