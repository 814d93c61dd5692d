/*
 * Shows a word-wrapped prompt above a one-line text field, with three buttons handled by
 * GameScreen. The top button is an OK label, the middle one comes from the caller, and the bottom
 * one is the field's command. open resets the field, wraps the text and makes this the active
 * GameCanvas2.screen. paint, handleKey and update pass input to the field first and then to the
 * base class.
 */
package game.core2;

import game.main2.GameCanvas2;

public final class DialogScreen extends GameScreen {
    
    private int padding;
    private String[] lines;
    public InputScreen input;
    
    public DialogScreen() {
        padding = 40;
        // Screens 176 pixels wide or narrower use 10 pixels of side padding instead of 40.
        if (GameCanvas2.width <= 176) {
            padding = 10;
        }
        input = new InputScreen();
        input.x = padding + 10;
        input.y = GameCanvas2.height - TouchInput.barHeight - 43;
        input.width = GameCanvas2.width - 2 * (padding + 10);
        input.height = TouchInput.barHeight + 2;
        input.visible = true;
        // The bottom button is taken from input.command once, when the screen is built.
        bottomSprite = input.command;
    }
    
    public final void open(String text, Animator sprite, int maxLen) {
        input.setText("");
        input.setMaxLength(maxLen);
        // padding << 1 covers both side margins; for example, a 240-wide screen with padding 40
        // wraps text at 160 pixels.
        lines = Font.regular.wrap(text, GameCanvas2.width - (padding << 1));
        topSprite = new Animator(Strings.okLabel, GameCanvas2.defaultImage(), 8882, null);
        midSprite = sprite;
        GameCanvas2.screen = this;
    }

    public final void paint(Canvas2 g) {
        BoxRenderer.drawTextBox(g, padding, GameCanvas2.height - 77 - TouchInput.barMargin, GameCanvas2.width - (padding << 1), lines);
        input.paint(g);
        super.paint(g);
    }

    public final void handleKey(int keyCode) {
        input.keyPressed(keyCode);
        super.handleKey(keyCode);
    }    
    
    public final void update() {
        input.update();
        super.update();
    }
}
