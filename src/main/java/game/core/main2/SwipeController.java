/*
 * Turns a touch in the lower part of the screen into an on-screen joystick and sets direction
 * flags from it. The constructor sizes the active touch zone from Game.screenSize and the screen
 * dimensions. Each call to update anchors a start point at the first touch in the zone and moves a
 * cursor around it. It then checks the recent swipe path and marks one or two entries of
 * Game.directionHeld and Game.directionPressed from the drag angle. render draws the start point
 * and cursor, and isPressed reports whether a drag is under way; all three do nothing while
 * GameState2.inputMode is 0.
 */
package game.core.main2;

import game.core.Geometry;
import game.core5.Character;
import game.core5.GameState2;
import game.core5.Canvas2;

public final class SwipeController {
    /**
     * Result of Geometry.sqrt over distance; it divides the offsets when the cursor is scaled onto
     * radius, and a value of 0 skips that scaling.
     */
    private int length;

    private int touchX;

    private int touchY;

    private int deltaX;

    private int deltaY;

    /**
     * Sum of the absolute x and y drag offsets, the input to length.
     */
    private int distance;

    /**
     * Drag direction from Geometry.angle, matched against the 0 to 360 sectors in update; it keeps
     * its old value while the drag is inside the dead zone.
     */
    private int angle;

    private int spare;

    /**
     * Bottom edge of the touch zone, inclusive; on screens that are not large it sits 80 pixels
     * above the bottom.
     */
    public int maxY;

    private int startX;

    private int startY;

    private int currentX;

    private int currentY;

    public int maxX;

    public int midY;

    /**
     * Last projected cursor point that fell inside the square around the anchor; reused when a new
     * projection leaves the square or length is 0.
     */
    private int lastX;

    private int lastY;

    public boolean isMedium;

    public boolean isLarge;

    public boolean isSmall;

    /**
     * True from the first in-zone touch until the touch is released or locked; while true, later
     * frames keep the same anchor.
     */
    private boolean pressed = false;

    /**
     * Half the side of the square kept around the anchor.
     */
    private int radius;

    public SwipeController() {
        this.radius = 28;
        // Exactly one size flag ends up true: 299 is small, 300 and 380 are medium, 381 is large.
        if (Game.screenSize < 300) {
            this.isSmall = true;
            this.isMedium = false;
            this.isLarge = false;
        }
        if (Game.screenSize >= 300 && Game.screenSize <= 380) {
            this.isSmall = false;
            this.isMedium = true;
            this.isLarge = false;
        }
        if (Game.screenSize > 380) {
            this.isSmall = false;
            this.isMedium = false;
            this.isLarge = true;
        }
        // Large screens use a narrower zone that runs to the bottom, e.g. screenWidth 480 gives
        // 480 / 4 * 3 - 20 = 340.
        if (!this.isLarge) {
            this.maxX = Game.screenWidth;
            this.midY = Game.fullHeight >> 1;
            this.maxY = Game.screenHeight - 80;
        } else {
            this.maxX = Game.screenWidth / 4 * 3 - 20;
            this.midY = Game.fullHeight >> 1;
            this.maxY = Game.screenHeight;
        }
    }

    public final void update() {
        if (GameState2.inputMode == 0) return;
        if (Game.touchDown && !Game.touchLocked) {
            this.touchX = Game.touchX;
            this.touchY = Game.touchY;
            // Bounds are inclusive; a touch that is down but outside the zone changes nothing and
            // leaves pressed as it was.
            if (this.touchX >= 0 && this.touchX <= this.maxX && this.touchY >= this.midY && this.touchY <= this.maxY) {
                if (!this.pressed) {
                    this.startX = this.currentX = this.touchX;
                    this.startY = this.currentY = this.touchY;
                }
                this.pressed = true;
                // Offsets are measured from the anchor to Game.pointerX/Y, while the anchor itself
                // came from Game.touchX/Y.
                this.deltaX = Game.pointerX - this.startX;
                this.deltaY = Game.pointerY - this.startY;
                this.distance = Geometry.abs(this.deltaX) + Geometry.abs(this.deltaY);
                this.length = Geometry.sqrt(this.distance);
                // Dead zone: with both offsets at magnitude 4 or less the method returns before
                // the touch is cleared and before any flag is set.
                if (Geometry.magnitude(this.deltaX) <= 4 && Geometry.magnitude(this.deltaY) <= 4) return;
                this.angle = Geometry.angle(this.deltaX, this.deltaY);
                // Three outcomes: touch outside the anchor square with nonzero length projects the
                // cursor, outside with length 0 keeps the last cursor, and inside puts the cursor
                // at the pointer.
                if (!Game.isTouchInside(this.startX - this.radius, this.startY - this.radius, 2 * this.radius, 2 * this.radius)) if (this.length != 0) {
                    // Integer scaling, e.g. delta (30, 40) with length 50 gives (30*28/50,
                    // 40*28/50) = (16, 22) before the anchor is added.
                    this.currentY = this.deltaY * this.radius / this.length;
                    this.currentX = this.deltaX * this.radius / this.length;
                    this.currentX += this.startX;
                    this.currentY += this.startY;
                    // A projected point outside the square is dropped for the last kept one; an
                    // accepted point becomes the new fallback.
                    if (!Geometry.rectContains(this.startX - this.radius, this.startY - this.radius, 2 * this.radius, 2 * this.radius, this.currentX, this.currentY)) {
                        this.currentX = this.lastX;
                        this.currentY = this.lastY;
                    } else {
                        this.lastX = this.currentX;
                        this.lastY = this.currentY;
                    }
                } else {
                    this.currentX = this.lastX;
                    this.currentY = this.lastY;
                } else {
                    this.currentX = Game.pointerX;
                    this.currentY = Game.pointerY;
                }
                Game.clearTouch();
                // A swipe is rejected when recent path points move on both axes at once
                boolean swipeValid;
                check: {
                    if (GameState2.inputMode == 0) {
                        swipeValid = false;
                    } else if (Character.getLocal().state != 3) {
                        // Compares swipePath[2] with [1], then [1] with [0]; the swipe counts
                        // unless a step moves more than 2 on both axes. When the local character's
                        // state is 3 the path is not checked.
                        for (int step = 2; step > 0; step--) {
                            int stepX = Game.swipePath[step].x - Game.swipePath[step - 1].x;
                            int stepY = Game.swipePath[step].y - Game.swipePath[step - 1].y;
                            if (Geometry.magnitude(stepX) > 2 && Geometry.magnitude(stepY) > 2) {
                                swipeValid = false;
                                break check;
                            }
                        }
                        swipeValid = true;
                    } else swipeValid = true;
                }
                if (!swipeValid) {
                    Game.clearTouch();
                    return;
                }
                // Sectors: 340..20 sets 6; 20..70 sets 8 and 6; 70..110 sets 8; 110..160 sets 8
                // and 4; 160..200 sets 4; 200..250 sets 2 and 4; 250..290 sets 2; 290..340 sets 2
                // and 6. Edge angles fall into the single-flag sectors.
                if (this.angle <= 360 && this.angle >= 340 || this.angle >= 0 && this.angle <= 20) {
                    Game.directionHeld[6] = true;
                    Game.directionPressed[6] = true;
                    return;
                }
                if (this.angle > 20 && this.angle < 70) {
                    Game.directionHeld[8] = true;
                    Game.directionPressed[8] = true;
                    Game.directionHeld[6] = true;
                    Game.directionPressed[6] = true;
                    return;
                }
                if (this.angle >= 70 && this.angle <= 110) {
                    Game.directionHeld[8] = true;
                    Game.directionPressed[8] = true;
                    return;
                }
                if (this.angle > 110 && this.angle < 160) {
                    Game.directionHeld[8] = true;
                    Game.directionPressed[8] = true;
                    Game.directionHeld[4] = true;
                    Game.directionPressed[4] = true;
                    return;
                }
                if (this.angle >= 160 && this.angle <= 200) {
                    Game.directionHeld[4] = true;
                    Game.directionPressed[4] = true;
                    return;
                }
                if (this.angle > 200 && this.angle < 250) {
                    Game.directionHeld[2] = true;
                    Game.directionPressed[2] = true;
                    Game.directionHeld[4] = true;
                    Game.directionPressed[4] = true;
                    return;
                }
                if (this.angle >= 250 && this.angle <= 290) {
                    Game.directionHeld[2] = true;
                    Game.directionPressed[2] = true;
                    return;
                }
                // Angles at or below 290, including negatives, or at or above 340 set nothing
                // here.
                if (this.angle <= 290 || this.angle >= 340) return;
                Game.directionHeld[2] = true;
                Game.directionPressed[2] = true;
                Game.directionHeld[6] = true;
                Game.directionPressed[6] = true;
                return;
            }
        } else {
            // Rest position at x 45 and 90 or 45 pixels above the bottom; clearing pressed makes
            // the next in-zone touch set a new anchor.
            this.startX = this.currentX = 45;
            if (!this.isLarge) this.startY = this.currentY = Game.screenHeight - 90; else this.startY = this.currentY = Game.screenHeight - 45;
            this.pressed = false;
            Game.clearTouch();
        }
    }

    public final void render(Canvas2 graphics) {
        if (GameState2.inputMode == 0) return;
        // Outside a drag both images sit at the rest position set in update.
        graphics.drawImage(GameState2.startMarkerImage, this.startX, this.startY, 3);
        graphics.drawImage(GameState2.cursorImage, this.currentX, this.currentY, 3);
    }

    public final boolean isPressed() {
        if (GameState2.inputMode == 0) return false;
        return this.pressed;
    }
}
