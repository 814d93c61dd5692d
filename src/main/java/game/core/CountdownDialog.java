/*
 * Shows a fixed-width box with wrapped text and a seconds countdown, placed near the screen's
 * top-right corner. show() wraps the text, sizes the box and starts the timer. update() places the
 * box and its left button, and counts down once per elapsed second; at zero it clears GameConfig's
 * pending value. paint() draws the box, the lines and the countdown label.
 */
package game.core;

import game.main.GameCanvas2;

public final class CountdownDialog implements EventListener {
    private int width;
    private int height;
    private String[] lines;
    private int x;
    private int y;
    private int secondsLeft;
    private long lastTick;
    private long now;
    public SoftButton leftButton;
    public SoftButton rightButton;

    public CountdownDialog() {
        this.width = 120;
    }

    public final void show(String text, SoftButton leftButton, SoftButton rightButton) {
        // The 10 px narrower wrap leaves the 5 px margin on each side that paint() uses.
        this.lines = TextFormatter.formatter.wrap(text, this.width - 10);
        this.height = Math.max(29, this.lines.length * TextFormatter.font.lineHeight() + 6);

        this.leftButton = leftButton;
        this.rightButton = rightButton;

        this.lastTick = System.currentTimeMillis();
        // Allows one second per three characters, at least 15. Example: 90 characters give 30 s,
        // while 30 characters give 10, which is raised to 15.
        this.secondsLeft = text.length() / 3;

        if (this.secondsLeft < 15) {
            this.secondsLeft = 15;
        }
    }

    public final void paint(Painter g) {
        Drawing.drawBox(this.x, this.y, this.width, this.height + 10, g);

        if (this.lines != null) {
            for (int i = 0; i < this.lines.length; i++) {
                TextFormatter.font.drawString(g, this.lines[i], this.x + 5, this.y + 3 + i * TextFormatter.font.lineHeight(), 0);
            }
            TextFormatter.font.drawString(g, new StringBuffer(String.valueOf(Resources.acceptLabel)).append(this.secondsLeft).append(")").toString(), this.x + this.width / 2, this.y + this.height - 3, 2);
        }
    }

    public final void update() {
        if (this.lines != null) {
            this.x = GameCanvas2.width - 5 - this.width;
            this.y = 45;

            // On screens wide enough, the box moves 50 px left and to the top edge.
            if (GameCanvas2.width - 50 > 155 + this.width) {
                this.x = GameCanvas2.width - 55 - this.width;
                this.y = 5;
            }

            this.leftButton.x = this.x - 35;
            this.leftButton.y = this.y + this.height + 12;

            // Decrement timer every second
            this.now = System.currentTimeMillis();
            new StringBuffer("curr - last= ").append(this.now - this.lastTick);

            // Counts down at most one second per update and resets the reference time, so a long
            // stall costs only one second.
            if (this.now - this.lastTick >= 1000L) {
                this.lastTick = System.currentTimeMillis();
                --this.secondsLeft;
            }

            // Only the exact value zero clears the pending value.
            if (this.secondsLeft == 0) {
                GameConfig.current().pending = null;
            }
        }
    }

    public final void dispatch(int event, Object data) {
    }
}
