/*
 * Overlay actor that shows wrapped text above a menu with the shared button sprite. open must be
 * called before paint, since it supplies the lines and registers this as Game.overlay. paint,
 * onKey and update hand off to the menu first and then to the base actor.
 */
package game.core5;

import game.core.main2.Game;

public final class TextScreen extends Actor {
    public GameMenu menu;
    private String[] lines;
    private int margin = 40;

    public TextScreen() {
        // Screens 176 pixels wide or less use a 10-pixel margin instead of 40. For example, at
        // width 240 the menu starts at x 50 and is 140 wide.
        if (Game.width <= 176) margin = 10;
        menu = new GameMenu();
        menu.x = margin + 10;
        menu.y = Game.height - Screens.headerHeight - 43;
        menu.width = Game.width - 2 * (margin + 10);
        menu.top = Screens.headerHeight + 2;
        menu.visible = true;
        tailSprite = menu.button;
    }

    public final void open(String text, Sprite2 body, int menuStart) {
        menu.setText("");
        menu.setIndex(menuStart);
        // Text wraps to the width minus both margins, which is 160 pixels at width 240.
        lines = Fonts.font.wrap(text, Game.width - (margin << 1));
        headSprite = new Sprite2(Assets.tileImage, Game.tileSize(), 8882, null);
        bodySprite = body;
        Game.overlay = this;
    }

    public final void paint(Canvas2 g) {
        Game.renderer.drawLines(g, margin,
                Game.height - 77 - Screens.footerHeight,
                Game.width - (margin << 1), lines);
        menu.paint(g);
        super.paint(g);
    }

    public final void onKey(int key) {
        menu.onKey(key);
        super.onKey(key);
    }

    public final void update() {
        menu.update();
        super.update();
    }
}
