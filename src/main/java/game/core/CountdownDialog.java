package app.game;

import game.main.GameCanvas2;

public final class CountdownDialog implements Screen2 {
    private int width;
    private int height;
    private String[] messages;
    private int x;
    private int y;
    private int secondsLeft;
    private long lastTick;
    private long now;
    public Sprite2 leftPanel;
    private Sprite2 rightPanel;

    public CountdownDialog() {
        this.width = 120;
    }

    public final void show(String text, Sprite2 leftPanel, Sprite2 rightPanel) {
        this.messages = new String[1];
        this.messages[0] = text;
        this.height = 29;

        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;

        this.leftPanel.fillColor = this.rightPanel.fillColor = GameContext.fillColor;
        this.leftPanel.borderColor = this.rightPanel.borderColor = GameContext.borderColor;

        this.leftPanel.width = Graphics2.widthFor(leftPanel.fillColor);
        this.rightPanel.width = Graphics2.widthFor(leftPanel.fillColor);
        this.leftPanel.height = Graphics2.heightFor(leftPanel.fillColor);
        this.rightPanel.height = Graphics2.heightFor(leftPanel.fillColor);
        this.lastTick = System.currentTimeMillis();
        this.secondsLeft = this.messages[0].length() / 3;

        if (this.secondsLeft < 15) {
            this.secondsLeft = 15;
        }

        TextWrap.prepare();
    }

    public final void paint(Graphics2 g) {
        int frameHeight = this.height + (!GameCanvas2.compact ? 10 : 0);
        PanelRenderer.drawFrame(g, this.x, this.y, this.width, frameHeight, 16777215, false);

        if (this.messages != null) {
            TextWrap.drawWrapped(g, this.messages[0], this.x + 5, this.y + this.height / 2 - (GameCanvas2.compact ? 4 : 6), this.width - 10, this.height, TextFont.titleFont);

            if (GameCanvas2.compact) {
                this.leftPanel.draw(g);
                TextFont.nameFont.drawText(g, String.valueOf(this.secondsLeft), this.leftPanel.x + this.leftPanel.width / 2, this.leftPanel.y + this.leftPanel.height + 5, 2, TextFont.nameOutline);
            } else if (Scrollbar.altLayout) {
                TextFont.bodyFont.drawText(g, new StringBuffer(String.valueOf(Labels.waitLabel)).append(this.secondsLeft).append(")").toString(), this.x + this.width / 2, this.y + this.height, 2);
            } else {
                TextFont.bodyFont.drawText(g, new StringBuffer(String.valueOf(Labels.waitLabelAlt)).append(this.secondsLeft).append(")").toString(), this.x + this.width / 2, this.y + this.height, 2);
            }
        }
    }

    public final void update() {
        if (this.messages != null) {
            this.x = ((GameCanvas2)null).screenWidth - 5 - this.width;
            this.y = 45;

            if (((GameCanvas2)null).screenWidth - 50 > 155 + this.width) {
                this.x = ((GameCanvas2)null).screenWidth - 55 - this.width;
                this.y = 5;
            }

            this.leftPanel.x = this.x - 35;
            this.leftPanel.y = this.y;

            // Decrement timer every second
            this.now = System.currentTimeMillis();
            new StringBuffer("curr - last= ").append(this.now - this.lastTick);

            if (this.now - this.lastTick >= 1000L) {
                this.lastTick = System.currentTimeMillis();
                --this.secondsLeft;
            }

            if (this.secondsLeft == 0) {
                GameContext.current().dialog = null;
            }
        }
    }

    public final void onEvent(int event, Object data) {
    }
}
