/*
 * Base screen with up to three optional buttons: top, middle and bottom. paint resets the
 * translation and clip to the whole canvas and then draws the buttons. handleKey turns raw key
 * codes into slots of GameCanvas2.keysHeld and keysPressed. update fires a button when its slot is
 * set or the button is tapped, then clears all key and touch state.
 */
package game.core2;

import game.main2.GameCanvas2;

public abstract class GameScreen {
    public Animator topSprite;
    public Animator midSprite;
    public Animator bottomSprite;
    
    public void paint(Canvas2 g) {
        // Moving by minus the current translation puts the origin back at 0,0, however the screen
        // was translated before.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
        BoxRenderer.drawButtons(g, topSprite, midSprite, bottomSprite);
    }

    public void handleKey(int keyCode) {
        // Each pair of codes sets one slot: -39 or -2 sets 8, -38 or -1 sets 2, -22 or -7 sets 13,
        // -21 or -6 sets 12, and -5 or 10 sets 5. Any other code is ignored.
        switch (keyCode) {
            case -39:
            case -2:
                GameCanvas2.keysHeld[8] = true;
                GameCanvas2.keysPressed[8] = true;
                break;
            case -38:
            case -1:
                GameCanvas2.keysHeld[2] = true;
                GameCanvas2.keysPressed[2] = true;
                break;
            case -22:
            case -7:
                GameCanvas2.keysHeld[13] = true;
                GameCanvas2.keysPressed[13] = true;
                break;
            case -21:
            case -6:
                GameCanvas2.keysHeld[12] = true;
                GameCanvas2.keysPressed[12] = true;
                break;
            case -5:
            case 10:
                GameCanvas2.keysHeld[5] = true;
                GameCanvas2.keysPressed[5] = true;
                break;
        }
    }

    public void update() {
        // The buttons are checked in order: middle on slot 5, top on slot 12, bottom on slot 13.
        // One update can fire more than one button.
        if (midSprite != null && (GameCanvas2.keysPressed[5] || TouchInput.isTapped(midSprite))) {
            // The press and touch state are cleared before perform runs, so the input is already
            // used up whatever perform does.
            GameCanvas2.keysPressed[5] = false;
            GameCanvas2.touchActive = false;
            TouchInput.pressedIndex = -1;
            GameCanvas2.touchMoved = false;
            if (midSprite != null) {
                midSprite.perform();
            }
            // pressedIndex is reset again after perform, which overrides any value perform left
            // there.
            TouchInput.pressedIndex = -1;
        }
        if (topSprite != null && (GameCanvas2.keysPressed[12] || TouchInput.isTapped(topSprite))) {
            GameCanvas2.keysPressed[12] = false;
            GameCanvas2.touchActive = false;
            TouchInput.pressedIndex = -1;
            GameCanvas2.touchMoved = false;
            if (topSprite != null) {
                topSprite.perform();
            }
            TouchInput.pressedIndex = -1;
        }
        if (bottomSprite != null && (GameCanvas2.keysPressed[13] || TouchInput.isTapped(bottomSprite))) {
            GameCanvas2.keysPressed[13] = false;
            GameCanvas2.touchActive = false;
            GameCanvas2.touchMoved = false;
            TouchInput.pressedIndex = -1;
            if (bottomSprite != null) {
                bottomSprite.perform();
            }
            TouchInput.pressedIndex = -1;
        }
        // Runs at the end of every update, whether or not a button fired.
        GameCanvas2.clearKeys();
        GameCanvas2.resetTouch();
    }
}
