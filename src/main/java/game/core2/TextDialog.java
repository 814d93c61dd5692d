/*
 * Shows wrapped text in a box near the bottom of the screen, with optional buttons placed below
 * it. The side padding is chosen once, from the screen width. setText or setTextWithButtons wraps
 * the caption and sizes the box, and paint then centres the lines inside the box before the base
 * screen draws on top.
 */
package game.core2;

import game.main2.GameCanvas2;

public final class TextDialog extends GameScreen {
    private String[] lines;
    public boolean showIcon;
    private int boxHeight;
    /**
     * Becomes 10 on screens 176 wide or less and 80 on screens wider than 320.
     */
    private int padding = 35;

    public TextDialog() {
        if (GameCanvas2.width <= 176)
            padding = 10;
        if (GameCanvas2.width > 320)
            padding = 80;
    }

    /**
     * Installs this dialog as the current screen with the default text and no buttons.
     */
    public final void open() {
        setTextWithButtons(Strings.defaultText, null, null, null);
        
        GameCanvas2.currentScreen = this;
    }

    public final void setText(String caption) {
        // Wraps to the screen width minus both paddings and 20 more; width 240 with padding 35
        // gives 150.
        lines = Font.layout.wrap(caption, GameCanvas2.width - (padding * 2 + 20));
        boxHeight = 80;
        // The box stays 80 high for up to four lines; from five lines on it is the lines times the
        // line height, plus 20.
        if (lines.length >= 5)
            boxHeight = lines.length * Font.layout.lineHeight() + 20;
    }

    public final void setTextWithButtons(String caption, Animator topButton, 
            Animator midButton, Animator bottomButton) {
        lines = Font.layout.wrap(caption, GameCanvas2.width - (padding * 2 + 20));
        topSprite = topButton;
        midSprite = midButton;
        bottomSprite = bottomButton;
        boxHeight = 80;
        if (lines.length >= 5)
            boxHeight = lines.length * Font.layout.lineHeight() + 20;
        // Positions are set only in the wide layout, 50 above the bottom: top button at the centre
        // minus 73, bottom button at the centre plus 5, middle button at the centre minus 35.
        if (GameCanvas2.wideLayout) {
            if (topButton != null) {
                topSprite.x = GameCanvas2.width / 2 - 68 - 5;
                topSprite.y = GameCanvas2.height - 50;
            }
            if (bottomButton != null) {
                bottomSprite.x = GameCanvas2.width / 2 + 1 + 4;
                bottomSprite.y = GameCanvas2.height - 50;
            }
            if (midButton != null) {
                midSprite.x = GameCanvas2.width / 2 - 35;
                midSprite.y = GameCanvas2.height - 50;
            }
        }
        showIcon = false;
    }
    public final void paint(Canvas2 g) {
       g.fillRect(0, 0, GameCanvas2.width, GameCanvas2.height);

        boolean enabled = RenderMode.enabled;
        int boxX = padding;
        // The box sits 38 above the bottom edge, growing upward with its height.
        int boxY = GameCanvas2.height - boxHeight - 38;
        int boxW = GameCanvas2.width - padding * 2;
        int boxH = boxHeight;
        BoxRenderer.draw(boxX, boxY, boxW, boxH, g);
        // Centres the text block vertically in the box, 2 pixels higher. With an icon the text
        // moves down 8 and the icon is drawn 12 above the first line.
        int textY = boxY + (boxHeight - lines.length
                * Font.layout.lineHeight()) / 2 - 2;
        if (showIcon) {
            textY += 8;
            GameCanvas2.drawIcon(GameCanvas2.textX, textY - 12,
                    g);
        }
        for (int i = 0; i < lines.length; i++) {
            Font.renderer.drawString(g, lines[i], GameCanvas2.textX, textY, 2);
            textY += Font.layout.lineHeight();
        }

        super.paint(g);
    }
    public final void update() {
        super.update();
    }
}
