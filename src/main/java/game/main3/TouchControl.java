/*
 * Turns touches in the lower part of the screen into an on-screen joystick that presses direction
 * keys in GameCanvas2. The first accepted press fixes the pad centre. Each later update measures
 * the drag from that centre and keeps the knob within the pad radius. If the pointer trail is
 * steady, it maps the drag angle to one or two entries of keysDown and keysPressed. Releasing
 * clears the keys and parks the pad at a rest position, where render draws it, and everything is
 * skipped while GameState4.touchMode is 0.
 */
package game.main3;

import game.core3.GameState2;
import game.core3.GameState4;
import game.core3.MathUtil;
import game.core3.Painter;

public final class TouchControl
{
    /**
     * Pad centre, set at the first accepted press of a drag.
     */
    private int startX;
    private int startY;
    /**
     * Knob position drawn by render: the pointer itself inside the pad, otherwise a point on the
     * pad edge.
     */
    private int curX;
    private int curY;
    /**
     * Last knob position that passed the edge check, reused when the projection cannot be used.
     */
    private int prevX;
    private int prevY;
    /**
     * The pointer test uses the square of side 2 * radius, 56 pixels, around the pad centre.
     */
    private int radius;
    private int distance;
    private int touchX;
    private int touchY;
    private int dx;
    private int dy;
    private int distanceSquared;
    private int angle;
    private int spare;
    private boolean active;
    /**
     * A press can start the joystick only with x from 0 to maxX and y from centerY to maxY.
     */
    public int maxX;
    public int centerY;
    public int maxY;
    public boolean smallScreen;
    public boolean mediumScreen;
    public boolean largeScreen;
    
    public TouchControl() {
        this.active = false;
        this.radius = 28;
        // Below 300 is small, 300 to 380 inclusive is medium and above 380 is large, so exactly
        // one flag ends up set.
        if (GameCanvas2.screenSize < 300) {
            this.smallScreen = true;
            this.mediumScreen = false;
            this.largeScreen = false;
        }
        if (GameCanvas2.screenSize >= 300 && GameCanvas2.screenSize <= 380) {
            this.smallScreen = false;
            this.mediumScreen = true;
            this.largeScreen = false;
        }
        if (GameCanvas2.screenSize > 380) {
            this.smallScreen = false;
            this.mediumScreen = false;
            this.largeScreen = true;
        }
        if (this.largeScreen) {
            // Large screens exclude the right quarter, so a width of 480 gives 480 / 4 * 3 - 20 =
            // 340; other screens use the full width but leave out the bottom 80 pixels.
            this.maxX = GameCanvas2.screenWidth / 4 * 3 - 20;
            this.centerY = GameCanvas2.viewHeight >> 1;
            this.maxY = GameCanvas2.screenHeight;
        }
        else {
            this.maxX = GameCanvas2.screenWidth;
            this.centerY = GameCanvas2.viewHeight >> 1;
            this.maxY = GameCanvas2.screenHeight - 80;
        }
    }
    
    public final void update() {
        if (GameState4.touchMode == 0) {
            return;
        }
        if (GameCanvas2.pointerPressed && !GameCanvas2.pointerLocked) {
            this.touchX = GameCanvas2.pressX;
            this.touchY = GameCanvas2.pressY;
            // The press position, not the current pointer, must lie in the area; otherwise the
            // method returns with the joystick state and keys untouched.
            if (this.touchX < 0 || this.touchX > this.maxX || this.touchY < this.centerY || this.touchY > this.maxY) {
                return;
            }
            // Only the first accepted press moves the centre, so the pad stays put while the
            // finger drags.
            if (!this.active) {
                this.startX = this.curX = this.touchX;
                this.startY = this.curY = this.touchY;
            }
            this.active = true;
            this.dx = GameCanvas2.pointerX - this.startX;
            this.dy = GameCanvas2.pointerY - this.startY;
            this.distanceSquared = MathUtil.square(this.dx) + MathUtil.square(this.dy);
            this.distance = MathUtil.sqrt(this.distanceSquared);
            // Dead zone: when both offsets are at most 4 pixels the method returns before the keys
            // are touched, so they keep their current state.
            if (MathUtil.abs(this.dx) <= 4 && MathUtil.abs(this.dy) <= 4) {
                return;
            }
            this.angle = MathUtil.angle(this.dx, this.dy);
            // keep the knob on the edge of the pad when the pointer leaves it
            if (!GameCanvas2.pointerInRect(this.startX - this.radius, this.startY - this.radius, this.radius * 2, this.radius * 2)) {
                // Guards the division below, and a zero distance keeps the previous knob position.
                if (this.distance != 0) {
                    // Projects onto the pad edge with integer division: dx 60 and dy 0 give
                    // distance 60, so the knob lands at startX + 28.
                    this.curY = this.dy * this.radius / this.distance;
                    this.curX = this.dx * this.radius / this.distance;
                    this.curX += this.startX;
                    this.curY += this.startY;
                    // If rounding leaves the projected point outside the square, the previous
                    // valid position is kept.
                    if (MathUtil.inRect(this.startX - this.radius, this.startY - this.radius, this.radius * 2, this.radius * 2, this.curX, this.curY)) {
                        this.prevX = this.curX;
                        this.prevY = this.curY;
                    }
                    else {
                        this.curY = this.prevY;
                        this.curX = this.prevX;
                    }
                }
                else {
                    this.curY = this.prevY;
                    this.curX = this.prevX;
                }
            }
            else {
                this.curX = GameCanvas2.pointerX;
                this.curY = GameCanvas2.pointerY;
            }
            // Keys are cleared first so that only this update's direction is set.
            GameCanvas2.clearKeys();
            boolean steady = true;
        checkTrail:
            {
                if (GameState4.touchMode == 0) {
                    steady = false;
                }
                else if (GameState2.current().mode != 3) {
                    // Outside mode 3, the three newest trail points are compared in pairs, and a
                    // jump of more than 2 pixels on both axes marks the drag as unsteady, so no
                    // key is pressed.
                    for (int i = 2; i > 0; i--) {
                        if (MathUtil.abs(GameCanvas2.pointerTrail[i].x - GameCanvas2.pointerTrail[i - 1].x) > 2 && MathUtil.abs(GameCanvas2.pointerTrail[i].y - GameCanvas2.pointerTrail[i - 1].y) > 2) {
                            steady = false;
                            break checkTrail;
                        }
                    }
                }
            }
            if (!steady) {
                GameCanvas2.clearKeys();
                return;
            }
            // map the drag angle to direction keys
            if ((this.angle <= 360 && this.angle >= 340) || (this.angle >= 0 && this.angle <= 20)) {
                GameCanvas2.keysDown[6] = true;
                GameCanvas2.keysPressed[6] = true;
            }
            else if (this.angle > 20 && this.angle < 70) {
                GameCanvas2.keysDown[8] = true;
                GameCanvas2.keysPressed[8] = true;
                GameCanvas2.keysDown[6] = true;
                GameCanvas2.keysPressed[6] = true;
            }
            else if (this.angle >= 70 && this.angle <= 110) {
                GameCanvas2.keysDown[8] = true;
                GameCanvas2.keysPressed[8] = true;
            }
            else if (this.angle > 110 && this.angle < 160) {
                GameCanvas2.keysDown[8] = true;
                GameCanvas2.keysPressed[8] = true;
                GameCanvas2.keysDown[4] = true;
                GameCanvas2.keysPressed[4] = true;
            }
            else if (this.angle >= 160 && this.angle <= 200) {
                GameCanvas2.keysDown[4] = true;
                GameCanvas2.keysPressed[4] = true;
            }
            else if (this.angle > 200 && this.angle < 250) {
                GameCanvas2.keysDown[2] = true;
                GameCanvas2.keysPressed[2] = true;
                GameCanvas2.keysDown[4] = true;
                GameCanvas2.keysPressed[4] = true;
            }
            else if (this.angle >= 250 && this.angle <= 290) {
                GameCanvas2.keysDown[2] = true;
                GameCanvas2.keysPressed[2] = true;
            }
            else if (this.angle > 290 && this.angle < 340) {
                GameCanvas2.keysDown[2] = true;
                GameCanvas2.keysPressed[2] = true;
                GameCanvas2.keysDown[6] = true;
                GameCanvas2.keysPressed[6] = true;
            }
        }
        else {
            // On release the pad parks 45 pixels from the left and 90 above the bottom, or 45 on
            // large screens, and clearing active lets the next press set a new centre.
            this.startY = (this.curY = GameCanvas2.screenHeight - 90);
            this.startX = (this.curX = 45);
            if (this.largeScreen) {
                this.startY = (this.curY = GameCanvas2.screenHeight - 45);
            }
            this.active = false;
            GameCanvas2.clearKeys();
        }
    }
    
	public final void render(final Painter painter) {
        if (GameState4.touchMode == 0) {
            return;
        }
        // The knob is drawn after the base so it appears on top.
        painter.drawImage(GameState4.joystickBase, this.startX, this.startY, 3);
        painter.drawImage(GameState4.joystickKnob, this.curX, this.curY, 3);
    }
    
    public final boolean isActive() {
        // With touch controls off, the joystick reports inactive whatever the field holds.
        if (GameState4.touchMode == 0) {
            return false;
        }
        return this.active;
    }
}
