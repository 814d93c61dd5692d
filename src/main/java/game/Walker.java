/*
 * Tracks one ticker message: start sizes it from the text's pixel width and the HUD panel width,
 * then step is called each tick to move reach by speedStep until a tick limit or the scrolled
 * distance sets dead. Text narrower than the panel stays still for 150 ticks. Wider text scrolls
 * at 2, 4 or 6 px per tick, faster as more server entries queue up. Kind 10 is held at mid-panel
 * for 70 ticks.
 */
package game;

public final class Walker {
    public String name;
    public boolean dead = false;
    public short delay = -1;
    public Fonts font = Fonts.plain;
    public int elapsed = 0;
    public int reach;
    public int stamina;
    public byte kind;
    /**
     * Text width, plus 30 when delay is set.
     */
    private int threshold;
    private int speedStep;
    private int maxTicks;

    public Walker(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    public final void start(Fonts font) {
        // A null or empty name retires the message at once.
        if (this.name == null || this.name.length() == 0) {
            this.dead = true;
            return;
        }
        this.elapsed = 0;
        this.dead = false;
        this.setFont(font);
        if (this.kind == 10) {
            this.speedStep = 0;
            this.maxTicks = 70;
            this.reach = BattleHud.panelWidth / 2;
            return;
        }
        this.threshold = Strings.textWidth(this.name);
        if (this.delay >= 0) {
            this.threshold += 30;
        }
        this.reach = 0;
        this.maxTicks = 500;
        this.stamina = 25;
        // For example, with a 240 px panel and 100 px text, reach becomes 120 + 50 = 170 and never
        // moves, so only the 150-tick limit ends it.
        if (this.threshold < BattleHud.panelWidth) {
            this.speedStep = 0;
            this.maxTicks = 150;
            this.reach = BattleHud.panelWidth / 2 + this.threshold / 2;
        } else {
            // longer text scrolls faster when more entries are queued
            this.speedStep = 2;
            if (BattleHud.serverInfoList.size() > 10) {
                this.speedStep = 6;
            } else if (BattleHud.serverInfoList.size() > 5) {
                this.speedStep = 4;
            }
        }
    }

    public final void setFont(Fonts font) {
        // An explicit font wins. Otherwise the kind picks one, and unlisted kinds keep the current
        // font.
        if (font != null) {
            this.font = font;
            return;
        }
        switch (this.kind) {
            case 0:
                this.font = Fonts.plain;
                return;
            case 1:
                this.font = Fonts.highlight;
                return;
            case 2:
                this.font = Fonts.accent;
                return;
            case 5:
                this.font = Fonts.highlight;
                return;
            case 10:
                this.font = Fonts.plain;
                return;
            default:
                return;
        }
    }

    public final void step() {
        this.elapsed++;
        this.reach += this.speedStep;
        // Scrolling text ends once it has moved past its own width plus the panel, or after
        // maxTicks.
        if (this.elapsed > this.maxTicks || this.reach > this.threshold + BattleHud.panelWidth) {
            this.dead = true;
            return;
        }
        // Stamina drains 10 per step and is floored at zero: 25, 15, 5, 0.
        if (this.stamina > 0) {
            this.stamina -= 10;
            if (this.stamina < 0) this.stamina = 0;
        }
    }
}
