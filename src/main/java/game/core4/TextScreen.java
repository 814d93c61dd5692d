/*
 * Shows wrapped text above a scrollable MenuScreen box near the bottom of the screen, with two
 * buttons held in the inherited slots. showText fills in the text and buttons and makes this the
 * active screen; draw, onKey and update each handle the box first and then defer to BaseScene.
 */
package game.core4;

public final class TextScreen extends BaseScene {
    private String[] lines;
    public MenuScreen textBox;
    private int margin = 40;

    public TextScreen() {
        // Screens 176 pixels wide or less use a 10-pixel margin; at width 240 the margin stays 40,
        // so the box sits at x 50 with width 140.
        if (game.core.main.GameScreen.screenWidth <= 176) {
            this.margin = 10;
        }

        this.textBox = new MenuScreen();
        this.textBox.x = this.margin + 10;
        this.textBox.y = game.core.main.GameScreen.screenHeight - SoftKeys.headerHeight - 43;
        this.textBox.width = game.core.main.GameScreen.screenWidth - 2 * (this.margin + 10);
        this.textBox.height = SoftKeys.headerHeight + 2;
        this.textBox.scrollable = true;
        this.slotC = this.textBox.selectedIndex;
    }

    public final void showText(String text, Button action, int index) {
        this.textBox.setTitle("");
        this.textBox.setIndex(index);
        this.lines = Fonts.defaultFont.wrap(text, game.core.main.GameScreen.screenWidth - (this.margin << 1));
        this.slotA = new Button(Strings.label, game.core.main.GameScreen.getFont(), 8882, null);
        this.slotB = action;
        game.core.main.GameScreen.activeScreen = this;
    }

    public final void draw(Graphics2 g) {
        TextRenderer.draw(g, this.margin, game.core.main.GameScreen.screenHeight - 77 - SoftKeys.footerHeight,
                game.core.main.GameScreen.screenWidth - (this.margin << 1), this.lines);
        this.textBox.draw(g);
        super.draw(g);
    }

    public final void onKey(int key) {
        this.textBox.onKey(key);
        super.onKey(key);
    }

    public final void update() {
        this.textBox.update();
        super.update();
    }
}
