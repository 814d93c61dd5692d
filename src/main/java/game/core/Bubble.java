package game.core;

import java.util.Vector;

/** The queue of a speech bubble's messages and the box of the one shown. */
public class Bubble {
    public Vector queue = new Vector();
    public Message current;
    public int ticks;
    public String[] lines;
    public int width;
    public int height;
    /**
     * Text wraps at maxWidth - 10, so 100 px with the default.
     */
    public int maxWidth = 110;

    static {
        Static.regClass(43);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    /** Queues a text shown for the given seconds (0: for the message's own count of ticks); the first one shows at once. */
    public final void add(String text, int seconds, GameState2 speaker, boolean silent) {
        Message message = new Message(text);
        message.speaker = speaker;
        message.secondsLeft = seconds;
        message.quick = silent;
        message.startTime = System.currentTimeMillis();
        queue.addElement(message);
        // Only the first queued message becomes current at once; later ones stay queued.
        if (queue.size() == 1) {
            current = message;
            ticks = 0;
            layout();
        }
    }

    /** Wraps the current text and sizes the box around it. */
    public final void layout() {
        lines = TextFormatter.formatter.wrap(current.text, maxWidth - 10);
        width = 0;
        for (int i = 0; i < lines.length; i++) {
            // Box width is the widest line plus 10: an 80 px line gives 90.
            width = Math.max(width, TextFormatter.formatter.width(lines[i]) + 10);
        }
        // Three lines of 12 px give a height of 44.
        height = lines.length * TextFormatter.formatter.lineHeight() + 8;
    }

    /** The box with its bottom centre at (x, y), its tail on the side of dir. */
    public final void draw(Painter g, int x, int y, int dir) {
        // Nothing is drawn before the first layout.
        if (lines == null) {
            return;
        }
        Drawing.drawBox(x - width / 2, y - height, width, height, g);
        // A 4 px tail below the box, a quarter width toward dir. With width 90 and dir 1 it starts
        // at x + 20.
        g.fillRect(x + dir * width / 4 - 2, y, 4, 4);
        for (int i = 0; i < lines.length; i++) {
            TextFormatter.font.drawString(g, lines[i], x, y - height + 4 + i * TextFormatter.font.lineHeight(), 2);
        }
    }
}
