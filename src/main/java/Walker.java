/**
 * Moves one message line across the screen: init measures the text and picks a speed, a step limit
 * and a start position, and each step call advances the position until done is set. Text that fits
 * is held centred for 150 steps. Longer text scrolls at 2, 4 or 6 px per step as Game.messageQueue
 * grows past 5 or 10, and finishes after 500 steps or once it has travelled its width plus the
 * screen width. Kind 10 stays centred for 70 steps, and an empty name is done at once.
 */
public final class Walker {

    public String name;

    public short state;
    public byte kind;
    public int position;
    public Fonts font;
    public int pauseTicks;
    public boolean done;
    public int age;
    public int iconId = -1;
    public int offsetY;

    public int stepCount;
    private int range;
    private int stepSpeed;
    private int stepLimit;

    public Walker(String name, byte kind) {
        stepCount = 0;
        done = false;
        state = -1;
        font = Fonts.PLAIN;
        this.name = name;
        this.kind = kind;
    }

    public final void init(Fonts font) {
        if (name == null || name.length() == 0) {
            done = true;
            return;
        }
        stepCount = 0;
        done = false;
        setFont(font);
        if (kind == 10) {
            stepSpeed = 0;
            stepLimit = 70;
            position = ScreenSize.width / 2;
            return;
        }
        range = this.font.stringWidth(name);

        // A non-negative state adds 30 px to the measured width.
        if (state >= 0) {
            range += 30;
        }

        position = 0;
        stepLimit = 500;
        pauseTicks = 25;
        // Text that fits on screen stays centred instead of scrolling
        if (range < ScreenSize.width) {
            stepSpeed = 0;
            stepLimit = 150;
            position = ScreenSize.width / 2 + range / 2;
            return;
        }

        stepSpeed = 2;

        // Scroll faster while more messages are waiting
        if (Game.messageQueue.size() > 10) {
            stepSpeed = 6;
            return;
        }
        if (Game.messageQueue.size() > 5) {
            stepSpeed = 4;
            return;
        }
    }

    public final void setFont(Fonts font) {
        // A null font falls back to the kind's default; kinds 3, 4 and unknown kinds keep the
        // current font.
        if (font != null) {
            this.font = font;
            return;
        }
        switch (kind) {
            case 0:
                this.font = Fonts.PLAIN;
                return;

            case 1:
                this.font = Fonts.ACCENT;
                return;

            case 2:
                this.font = Fonts.NOTICE;
                return;

            case 3:
            case 4:
            default:
                return;

            case 5:
                this.font = Fonts.ACCENT;
                return;

            case 10:
                this.font = Fonts.PLAIN;
                break;
        }
    }

    public final void step() {

        stepCount++;

        position += stepSpeed;

        // At 2 px per step, a 400 px line on a 320 px screen finishes after 361 steps, when
        // position 722 first exceeds 720.
        if (stepCount > stepLimit || position > range + ScreenSize.width) {
            done = true;
            return;
        }

        // pauseTicks drops by 10 per step and stops at zero: 25, 15, 5, 0.
        if (pauseTicks > 0) {
            pauseTicks -= 10;
            if (pauseTicks < 0) {
                pauseTicks = 0;
            }
        }
    }
}
