public final class Walker {

    public String name;

    public short state;
    public byte kind;
    public int position;
    public GameFont mode;
    public int pauseTicks;
    public boolean done;

    public int stepCount;
    private int range;
    private int stepSpeed;
    private int stepLimit;

    public Walker(String name, byte kind) {
        stepCount = 0;
        done = false;
        state = -1;
        mode = GameFont.PLAIN;
        this.name = name;
        this.kind = kind;
    }

    public final void init(GameFont font) {
        if (name == null || name.length() == 0) {
            done = true;
            return;
        }
        stepCount = 0;
        done = false;
        setMode(font);
        if (kind == 10) {
            stepSpeed = 0;
            stepLimit = 70;
            position = MainCanvas.screenWidth / 2;
            return;
        }
        range = mode.getWidth(name);

        if (state >= 0) {
            range += 30;
        }

        position = 0;
        stepLimit = 500;
        pauseTicks = 25;
        // Text that fits on screen stays centred instead of scrolling
        if (range < MainCanvas.screenWidth) {
            stepSpeed = 0;
            stepLimit = 150;
            position = MainCanvas.screenWidth / 2 + range / 2;
            return;
        }

        stepSpeed = 2;

        // Scroll faster while more messages are waiting
        if (MainCanvas.messageQueue.size() > 10) {
            stepSpeed = 6;
            return;
        }
        if (MainCanvas.messageQueue.size() > 5) {
            stepSpeed = 4;
            return;
        }
    }

    public final void setMode(GameFont mode) {
        if (mode != null) {
            this.mode = mode;
            return;
        }
        switch (kind) {
            case 0:
                this.mode = GameFont.PLAIN;
                return;

            case 1:
                this.mode = GameFont.ACCENT;
                return;

            case 2:
                this.mode = GameFont.NOTICE;
                return;

            case 3:
            case 4:
            default:
                return;

            case 5:
                this.mode = GameFont.ACCENT;
                return;

            case 10:
                this.mode = GameFont.PLAIN;
                break;
        }
    }

    public final void step() {

        stepCount++;

        position += stepSpeed;

        if (stepCount > stepLimit || position > range + MainCanvas.screenWidth) {
            done = true;
            return;
        }

        if (pauseTicks > 0) {
            pauseTicks -= 10;
            if (pauseTicks < 0) {
                pauseTicks = 0;
            }
        }
    }
}
