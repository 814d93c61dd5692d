/*
 * Virtual on-screen joystick that reads touch state from GameCanvas2 each frame and turns a drag
 * inside a lower-screen zone into direction-key presses. The constructor sizes the zone from the
 * screen width. update anchors the base where the finger lands, keeps the knob within a square
 * around it and sets keyHeld and keyTapped entries for the drag angle. render draws the base and
 * knob where update left them. Every public method returns early when joystickOn is 0.
 */
package game.main;

import game.core.GameConfig;
import game.core.GameState2;
import game.core.Geometry;
import game.core.Painter;

public final class TouchController {
    public int minY;
    public int maxX;
    public int maxY;
    /**
     * Half the side of the square the knob may move in around the base, and the length the knob
     * offset is scaled to when projected.
     */
    private int radius;
    private int startX;
    private int startY;
    private int targetX;
    private int targetY;
    private int deltaX;
    private int deltaY;
    private int lastX;
    private int lastY;
    private int touchX;
    private int touchY;
    private int distance;
    private int angle;
    private int extra;
    private boolean active = false;
    private int distanceSquared;
    /**
     * Exactly one size flag ends up true: width below 300 is small, 300 to 380 is medium, above
     * 380 is large.
     */
    public boolean smallScreen;
    public boolean mediumScreen;
    public boolean largeScreen;

    public TouchController() {
        this.radius = 28;
        if (GameCanvas2.width < 300) {
            this.smallScreen = true;
            this.mediumScreen = false;
            this.largeScreen = false;
        }

        if (GameCanvas2.width >= 300 && GameCanvas2.width <= 380) {
            this.smallScreen = false;
            this.mediumScreen = true;
            this.largeScreen = false;
        }

        if (GameCanvas2.width > 380) {
            this.smallScreen = false;
            this.mediumScreen = false;
            this.largeScreen = true;
        }

        // The zone is the lower half of the screen. Small and medium screens exclude the bottom 80
        // pixels. Large screens stop x at three quarters of the width minus 20, so width 480 gives
        // maxX 340.
        if (!this.largeScreen) {
            this.maxX = GameCanvas2.width;
            this.minY = GameCanvas2.height >> 1;
            this.maxY = GameCanvas2.height - 80;
        } else {
            this.maxX = GameCanvas2.width / 4 * 3 - 20;
            this.minY = GameCanvas2.height >> 1;
            this.maxY = GameCanvas2.height;
        }
    }

    public final void update() {
        if(GameConfig.joystickOn == 0) return;
        // With no finger down, or the touch already consumed, base and knob return to the resting
        // spot at x 45, which sits 90 (or 45 on large screens) pixels above the bottom edge, and
        // the joystick goes inactive.
        if (!GameCanvas2.pressed || GameCanvas2.consumed) {
            this.startX = 45;
            this.targetX = 45;
            if (!this.largeScreen) {
                this.targetY = this.startY = GameCanvas2.height - 90;
            } else {
                this.targetY = this.startY = GameCanvas2.height - 45;
            }

            this.active = false;
            GameCanvas2.clearTouch();
            return;
        }

        this.touchX = GameCanvas2.downX;
        this.touchY = GameCanvas2.downY;
        boolean accepted = false;
        // A press outside the zone returns here without clearing the touch state.
        if (this.touchX < 0 || this.touchX > this.maxX || this.touchY < this.minY || this.touchY > this.maxY) {
            return;
        }

        // The first in-zone frame of a press anchors the base, so the joystick centres wherever
        // the finger first lands.
        if (!this.active) {
            this.startX = this.targetX = this.touchX;
            this.startY = this.targetY = this.touchY;
        }

        this.active = true;
        this.deltaX = GameCanvas2.curX - this.startX;
        this.deltaY = GameCanvas2.curY - this.startY;
        this.distanceSquared = Geometry.square(this.deltaX) + Geometry.square(this.deltaY);
        this.distance = Geometry.sqrt(this.distanceSquared);
        // A drag of at most 4 pixels on both axes counts as no input, and the knob keeps its
        // position.
        if (Geometry.abs(this.deltaX) <= 4 && Geometry.abs(this.deltaY) <= 4) {
            return;
        }

        this.angle = Geometry.angleOf(this.deltaX, this.deltaY);
        // Outside the square, the knob is scaled onto the radius in integer math. With radius 28,
        // a drag of (60, 80) has distance 100 and gives a knob offset of (16, 22). Inside the
        // square, the knob follows the finger directly.
        if (!GameCanvas2.inRect(this.startX - this.radius, this.startY - this.radius, 2 * this.radius, 2 * this.radius)) {
            if (this.distance != 0) {
                this.targetY = this.deltaY * this.radius / this.distance;
                this.targetX = this.deltaX * this.radius / this.distance;
                this.targetX += this.startX;
                this.targetY += this.startY;
                // Only a projected point that lands inside the square is saved as lastX/lastY.
                // Otherwise, and when distance is 0, the previously saved point is reused.
                if (Geometry.inRect(this.startX - this.radius, this.startY - this.radius, 2 * this.radius, 2 * this.radius, this.targetX, this.targetY)) {
                    this.lastX = this.targetX;
                    this.lastY = this.targetY;
                } else {
                    this.targetX = this.lastX;
                    this.targetY = this.lastY;
                }
            } else {
                this.targetX = this.lastX;
                this.targetY = this.lastY;
            }
        } else {
            this.targetX = GameCanvas2.curX;
            this.targetY = GameCanvas2.curY;
        }

        GameCanvas2.clearTouch();
        accepted = true;
        if(GameConfig.joystickOn == 0) {
            accepted = false;
        } else {
            // In every phase but 3 the trail check runs over the pairs of entries (2,1) and (1,0).
            // A step larger than 2 on both axes at once cancels the keys.
            if (GameState2.current().phase != 3) {
                // a diagonal jump between recent trail points rejects the swipe
                for (int i = 2; i > 0; --i) {
                    int stepX = GameCanvas2.trail[i].x - GameCanvas2.trail[i - 1].x;
                    int stepY = GameCanvas2.trail[i].y - GameCanvas2.trail[i - 1].y;
                    if (Geometry.abs(stepX) > 2 && Geometry.abs(stepY) > 2) {
                        accepted = false;
                        break;
                    }
                }
            }

        }

        // Angles are in degrees. The 40-degree bands around 0, 90, 180 and 270 set keys 6, 8, 4
        // and 2 alone, and the bands between them set both neighbours, so angle 45 sets 8 and 6.
        // Each band sets both keyHeld and keyTapped and returns after the first match.
        if (!accepted) {
            GameCanvas2.clearTouch();
        } else {
            // map the swipe angle to direction keys
            if (this.angle <= 360 && this.angle >= 340 || this.angle >= 0 && this.angle <= 20) {
                GameCanvas2.keyHeld[6] = true;
                GameCanvas2.keyTapped[6] = true;
                return;
            }

            if (this.angle > 20 && this.angle < 70) {
                GameCanvas2.keyHeld[8] = true;
                GameCanvas2.keyTapped[8] = true;
                GameCanvas2.keyHeld[6] = true;
                GameCanvas2.keyTapped[6] = true;
                return;
            }

            if (this.angle >= 70 && this.angle <= 110) {
                GameCanvas2.keyHeld[8] = true;
                GameCanvas2.keyTapped[8] = true;
                return;
            }

            if (this.angle > 110 && this.angle < 160) {
                GameCanvas2.keyHeld[8] = true;
                GameCanvas2.keyTapped[8] = true;
                GameCanvas2.keyHeld[4] = true;
                GameCanvas2.keyTapped[4] = true;
                return;
            }

            if (this.angle >= 160 && this.angle <= 200) {
                GameCanvas2.keyHeld[4] = true;
                GameCanvas2.keyTapped[4] = true;
                return;
            }

            if (this.angle > 200 && this.angle < 250) {
                GameCanvas2.keyHeld[2] = true;
                GameCanvas2.keyTapped[2] = true;
                GameCanvas2.keyHeld[4] = true;
                GameCanvas2.keyTapped[4] = true;
                return;
            }

            if (this.angle >= 250 && this.angle <= 290) {
                GameCanvas2.keyHeld[2] = true;
                GameCanvas2.keyTapped[2] = true;
                return;
            }

            if (this.angle > 290 && this.angle < 340) {
                GameCanvas2.keyHeld[2] = true;
                GameCanvas2.keyTapped[2] = true;
                GameCanvas2.keyHeld[6] = true;
                GameCanvas2.keyTapped[6] = true;
            }
        }

    }

    public final void render(Painter painter) {
        if(GameConfig.joystickOn == 0) return;
        // The base is drawn at the anchor and the knob at the target position from the last
        // update.
        painter.drawImage(GameConfig.joystickBase, this.startX, this.startY, 3);
        painter.drawImage(GameConfig.joystickKnob, this.targetX, this.targetY, 3);
    }

    /**
     * Returns true only while a press that began inside the zone is held and not consumed.
     */
    public final boolean isActive() {
        if(GameConfig.joystickOn == 0) return false;
        return this.active;
    }
}
