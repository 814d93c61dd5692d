package game.core;

import game.main.GameCanvas2;

public class Drawing {
    /**
     * Fixed soft button size used by the command bar.
     */
    static final int BUTTON_WIDTH = 68;
    static final int BUTTON_HEIGHT = 24;

    static {
        Static.regClass(25);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    /** A popup: a filled panel with a light border. */
    public static void drawBox(int x, int y, int w, int h, Painter g) {
        g.setColor(0x203050);
        g.fillRect(x, y, w, h);
        g.setColor(0xffffff);
        // The border is drawn at w - 1 and h - 1 so it stays inside the filled area.
        g.graphics.drawRect(x, y, w - 1, h - 1);
    }

    /** The command bar: the left, centre and right soft buttons, at the soft keys unless placed. */
    public static void drawCommandBar(Painter g, SoftButton left, SoftButton centre, SoftButton right) {
        int y = GameCanvas2.height - BUTTON_HEIGHT;
        drawButton(g, left, 0, y);
        drawButton(g, centre, GameCanvas2.width / 2 - BUTTON_WIDTH / 2, y);
        drawButton(g, right, GameCanvas2.width - BUTTON_WIDTH, y);
    }

    private static void drawButton(Painter g, SoftButton button, int x, int y) {
        if (button == null) {
            return;
        }
        // (0, 0) counts as unplaced: the button takes the bar position once and keeps it after. A
        // button placed exactly at (0, 0) is therefore moved.
        if (button.x == 0 && button.y == 0) {
            button.x = x;
            button.y = y;
        }
        drawBox(button.x, button.y, BUTTON_WIDTH, BUTTON_HEIGHT, g);
        // Caption centred vertically: a 12 px font starts 6 px below the top.
        TextFormatter.font.drawString(g, button.caption, button.x + BUTTON_WIDTH / 2, button.y + (BUTTON_HEIGHT - TextFormatter.font.lineHeight()) / 2, 2);
    }

    /** A prompt's popup: the box and its lines, centred. */
    public static void drawLines(Painter g, int x, int y, int w, String[] lines) {
        // Box height is fixed at 69 px whatever the number of lines.
        drawBox(x, y, w, 69, g);
        for (int i = 0; i < lines.length; i++) {
            TextFormatter.font.drawString(g, lines[i], x + w / 2, y + 4 + i * TextFormatter.font.lineHeight(), 2);
        }
    }
}
