/*
 * Base for full-screen layers carrying up to three soft-key Buttons. paint resets the translation
 * and clip before drawing them through Panel. handleKey writes raw key codes into GameCanvas2's
 * shared keyTriggered and keyPressed slots, and update reads those slots or touches to activate
 * buttons, then refreshes and flushes the canvas. Subclasses call super after their own handling,
 * so these steps run last.
 */
package game.core3;

import game.main3.GameCanvas2;

public abstract class SceneLayer {
    public Button topLayer;
    public Button middleLayer;
    public Button bottomLayer;

    public void paint(Painter g) {
        // Translating by the negated current offset returns the origin to zero, so the buttons
        // draw in screen coordinates whatever a subclass translated.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
        Panel.draw(g, this.topLayer, this.middleLayer, this.bottomLayer);
    }

    public void handleKey(int keyCode) {
        // Each pair of codes maps to one slot: -2/-39 to 8, -1/-38 to 2, -7/-22 to 13, -6/-21 to
        // 12, and -5/10 to 5; any other code sets nothing.
        switch (keyCode) {
            case -39:
            case -2:
                GameCanvas2.keyTriggered[8] = true;
                GameCanvas2.keyPressed[8] = true;
                break;
            case -38:
            case -1:
                GameCanvas2.keyTriggered[2] = true;
                GameCanvas2.keyPressed[2] = true;
                break;
            case -22:
            case -7:
                GameCanvas2.keyTriggered[13] = true;
                GameCanvas2.keyPressed[13] = true;
                break;
            case -21:
            case -6:
                GameCanvas2.keyTriggered[12] = true;
                GameCanvas2.keyPressed[12] = true;
                break;
            case -5:
            case 10:
                GameCanvas2.keyTriggered[5] = true;
                GameCanvas2.keyPressed[5] = true;
        }

    }

    public void update() {
        // Slot 5 triggers middleLayer, slot 12 topLayer and slot 13 bottomLayer; the flag is
        // cleared before activate, so one press fires only once.
        if (this.middleLayer != null && (GameCanvas2.keyPressed[5] || Layout.isTouched(this.middleLayer))) {
            GameCanvas2.keyPressed[5] = false;
            GameCanvas2.busy = false;
            Layout.pendingKey = -1;
            GameCanvas2.consumed = false;
            if (this.middleLayer != null) {
                this.middleLayer.activate();
            }

            // pendingKey is reset again after activate, discarding any value the button's action
            // left there.
            Layout.pendingKey = -1;
        }

        if (this.topLayer != null && (GameCanvas2.keyPressed[12] || Layout.isTouched(this.topLayer))) {
            GameCanvas2.keyPressed[12] = false;
            GameCanvas2.busy = false;
            Layout.pendingKey = -1;
            GameCanvas2.consumed = false;
            if (this.topLayer != null) {
                this.topLayer.activate();
            }

            Layout.pendingKey = -1;
        }

        if (this.bottomLayer != null && (GameCanvas2.keyPressed[13] || Layout.isTouched(this.bottomLayer))) {
            GameCanvas2.keyPressed[13] = false;
            GameCanvas2.busy = false;
            GameCanvas2.consumed = false;
            Layout.pendingKey = -1;
            if (this.bottomLayer != null) {
                this.bottomLayer.activate();
            }

            Layout.pendingKey = -1;
        }

        GameCanvas2.refresh();
        GameCanvas2.flush();
    }
}
