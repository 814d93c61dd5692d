/*
 * Base class for a screen that has up to three soft-key buttons, slotA, slotB and slotC. onKey
 * turns raw key codes into flags in GameScreen's shared keyHeld and keyPressed arrays. update
 * reads those flags, along with SoftKeys touch presses, to activate the matching button. draw
 * resets the graphics origin and clip to the whole screen before it renders the buttons.
 */
package game.core4;

public abstract class BaseScene {
    public Button slotA;
    public Button slotB;
    public Button slotC;

    public void draw(Graphics2 g) {
        // Translating by the negated current offset puts the origin back at 0,0, whatever earlier
        // drawing left behind.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, game.core.main.GameScreen.screenWidth, game.core.main.GameScreen.screenHeight);
        TextRenderer.draw(g, this.slotA, this.slotB, this.slotC);
    }

    /**
     * Two raw codes feed each slot, for example -5 and 10 both set index 5. Any other code is
     * ignored.
     */
    public void onKey(int keyCode) {
        switch (keyCode) {
            case -39:
            case -2:
                game.core.main.GameScreen.keyHeld[8] = true;
                game.core.main.GameScreen.keyPressed[8] = true;
                return;
            case -38:
            case -1:
                game.core.main.GameScreen.keyHeld[2] = true;
                game.core.main.GameScreen.keyPressed[2] = true;
                return;
            case -22:
            case -7:
                game.core.main.GameScreen.keyHeld[13] = true;
                game.core.main.GameScreen.keyPressed[13] = true;
                return;
            case -21:
            case -6:
                game.core.main.GameScreen.keyHeld[12] = true;
                game.core.main.GameScreen.keyPressed[12] = true;
                return;
            case -5:
            case 10:
                game.core.main.GameScreen.keyHeld[5] = true;
                game.core.main.GameScreen.keyPressed[5] = true;
                return;
            default:
        }
    }


    /**
     * slotB answers index 5, slotA answers 12 and slotC answers 13. They are checked in that
     * order, so more than one can fire in the same call.
     */
    public void update() {
        if (this.slotB != null) {
            if (game.core.main.GameScreen.keyPressed[5] || SoftKeys.isPressed(this.slotB)) {
                // The pressed flag is cleared before activate, so one press fires the button only
                // once.
                game.core.main.GameScreen.keyPressed[5] = false;
                game.core.main.GameScreen.dragging = false;
                SoftKeys.focusIndex = -1;
                game.core.main.GameScreen.selecting = false;
                if (this.slotB != null) {
                    this.slotB.activate();
                }

                // focusIndex is set to -1 again after activate, so it is -1 on exit whatever
                // activate left it at.
                SoftKeys.focusIndex = -1;
            }
        }

        if (this.slotA != null) {
            if (game.core.main.GameScreen.keyPressed[12] || SoftKeys.isPressed(this.slotA)) {
                game.core.main.GameScreen.keyPressed[12] = false;
                game.core.main.GameScreen.dragging = false;
                SoftKeys.focusIndex = -1;
                game.core.main.GameScreen.selecting = false;
                if (this.slotA != null) {
                    this.slotA.activate();
                }

                SoftKeys.focusIndex = -1;
            }
        }

        if (this.slotC != null) {
            if (game.core.main.GameScreen.keyPressed[13] || SoftKeys.isPressed(this.slotC)) {
                game.core.main.GameScreen.keyPressed[13] = false;
                game.core.main.GameScreen.dragging = false;
                game.core.main.GameScreen.selecting = false;
                SoftKeys.focusIndex = -1;
                if (this.slotC != null) {
                    this.slotC.activate();
                }

                SoftKeys.focusIndex = -1;
            }
        }

        // This runs every call, even when no button fired.
        game.core.main.GameScreen.updateInput();
        game.core.main.GameScreen.clearInput();
    }
}
