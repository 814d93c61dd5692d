/*
 * Base for an element with up to three sprites. paint draws them clipped to the game area, onKey
 * turns raw key codes into slots of the shared Game.keyDown and Game.keyQueued arrays, and update
 * uses those queued slots or screen hits to press the matching sprite. A key counts in the next
 * update only if onKey ran first, because update always finishes by calling Game.flushInput and
 * Game.clearInput.
 */
package game.core5;

import game.core.main2.Game;

public abstract class Actor {
    public Sprite2       headSprite;
    public Sprite2       bodySprite;
    public Sprite2       tailSprite;

    public void paint(Canvas2 g) {
        g.translate(-g.originX(), -g.originY());
        g.clipRect(0, 0, Game.width, Game.height);
        Renderer.drawSprites(g, headSprite, bodySprite, tailSprite);
    }

    /**
     * Each pair of codes sets one slot, so either code of a pair has the same effect, and unlisted
     * codes do nothing. Both arrays are set here, but update only reads and clears keyQueued.
     */
    public void onKey(int key) {
        switch (key) {
            case -22:
            case -7:
                Game.keyDown[13] = true;
                Game.keyQueued[13] = true;
                break;
            case -38:
            case -1:
                Game.keyDown[2] = true;
                Game.keyQueued[2] = true;
                break;
            case -6:
            case -21:
                Game.keyDown[12] = true;
                Game.keyQueued[12] = true;
                break;
            case -39:
            case -2:
                Game.keyDown[8] = true;
                Game.keyQueued[8] = true;
                break;
            case -5:
            case 10:
                Game.keyDown[5] = true;
                Game.keyQueued[5] = true;
                break;
        }
    }

    /**
     * The checks run in a fixed order (body, head, tail) and skip null sprites. Each branch clears
     * its queued slot so a press fires once; for example, code 10 sets slot 5, and the next update
     * presses bodySprite and resets slot 5.
     */
    public void update() {
        if (bodySprite != null && (Game.keyQueued[5] || Screens.isHit(bodySprite))) {
            Game.keyQueued[5] = false;
            Game.acting = false;
            Screens.focus = -1;
            Game.inputLocked = false;
            if (bodySprite != null) bodySprite.press();
            Screens.focus = -1;
        }
        if (headSprite != null && (Game.keyQueued[12] || Screens.isHit(headSprite))) {
            Game.keyQueued[12] = false;
            Game.acting = false;
            Screens.focus = -1;
            Game.inputLocked = false;
            if (headSprite != null) headSprite.press();
            Screens.focus = -1;
        }
        if (tailSprite != null && (Game.keyQueued[13] || Screens.isHit(tailSprite))) {
            Game.keyQueued[13] = false;
            Game.acting = false;
            Game.inputLocked = false;
            Screens.focus = -1;
            if (tailSprite != null) tailSprite.press();
            Screens.focus = -1;
        }
        Game.flushInput();
        Game.clearInput();
    }
}
