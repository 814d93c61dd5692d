/*
 * Turns touch drags into directional input for an on-screen stick, doing nothing while touch is
 * disabled. While the pointer is held inside the allowed region, the first touch fixes the stick
 * centre, and the drag offset from it gives an angle. That angle sets one or two entries of
 * GameCanvas2's dirHeld and dirQueued arrays. The aim marker follows the drag, or is scaled to the
 * stick radius when GameCanvas2.hitTest fails for the square around the centre. On release the
 * stick returns to a default spot, and render draws both markers.
 */
package game.main2;

import game.core2.Canvas2;
import game.core2.Consts;
import game.core2.GameState;
import game.core2.Geometry;

public final class DragController {
    private int startX;
    private int startY;
    private int aimX;
    private int aimY;
    private int lastX;
    private int lastY;
    private int radius;
    private int distance;
    private int touchX;
    private int touchY;
    private int deltaX;
    private int deltaY;
    private int distanceSquared;
    private int angle;
    private int spare;
    private boolean started;
    public int minY;
    public int maxX;
    public int maxY;
    public boolean smallScreen;
    public boolean mediumScreen;
    public boolean largeScreen;

    /**
     * Each screenSize falls in exactly one band: below 300, 300 to 380, or above 380. Large
     * screens accept touches only in the left three quarters of the width minus 20, so a width of
     * 480 gives maxX 340. Other screens exclude an 80-pixel strip at the bottom.
     */
    public DragController() {
        this.started = false;
        this.radius = 28;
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

        if (!this.largeScreen) {
            this.maxX = GameCanvas2.screenWidth;
            this.minY = GameCanvas2.screenExtent >> 1;
            this.maxY = GameCanvas2.screenHeight - 80;
        } else {
            this.maxX = GameCanvas2.screenWidth / 4 * 3 - 20;
            this.minY = GameCanvas2.screenExtent >> 1;
            this.maxY = GameCanvas2.screenHeight;
        }

    }

    public final void update() {
        if (Consts.touchEnabled == 0) {
            return;
        }

        if (GameCanvas2.pointerHeld && !GameCanvas2.blocked) {
            this.touchX = GameCanvas2.pointerX;
            this.touchY = GameCanvas2.pointerY;
            // Touches outside the region return without resetting anything, so a drag already in
            // progress keeps its centre.
            if (this.touchX < 0 || this.touchX > this.maxX || this.touchY < this.minY || this.touchY > this.maxY) return;
            // Only the first in-bounds frame of a hold sets the centre; later frames measure the
            // drag from it.
            if (!this.started) {
                this.startX = this.aimX = this.touchX;
                this.startY = this.aimY = this.touchY;
            }

            this.started = true;
            this.deltaX = GameCanvas2.dragX - this.startX;
            this.deltaY = GameCanvas2.dragY - this.startY;
            this.distanceSquared = Geometry.square(this.deltaX) + Geometry.square(this.deltaY);
            this.distance = Geometry.sqrt(this.distanceSquared);
            // Moves of at most 4 pixels on both axes form a dead zone: no direction is set and
            // resetDrag is skipped.
            if (Geometry.abs(this.deltaX) <= 4 && Geometry.abs(this.deltaY) <= 4) return;
            this.angle = Geometry.angle(this.deltaX, this.deltaY);
            if (!GameCanvas2.hitTest(this.startX - this.radius, this.startY - this.radius, 2 * this.radius, 2 * this.radius)) {
                if (this.distance != 0) {
                    // The offset is scaled to the radius. With delta (30, 40), distance 50 and
                    // radius 28, integer division truncates 16.8 and 22.4, so the aim lands at
                    // (16, 22) from the centre.
                    this.aimY = this.deltaY * this.radius / this.distance;
                    this.aimX = this.deltaX * this.radius / this.distance;
                    this.aimX += this.startX;
                    this.aimY += this.startY;
                    // A scaled point outside the centre square is replaced by the last accepted
                    // aim point; an accepted point becomes the new fallback.
                    if (!Geometry.rectContains(this.startX - this.radius, this.startY - this.radius, 2 * this.radius, 2 * this.radius, this.aimX, this.aimY)) {
                        this.aimX = this.lastX;
                        this.aimY = this.lastY;
                    } else {
                        this.lastX = this.aimX;
                        this.lastY = this.aimY;
                    }
                } else {
                    this.aimX = this.lastX;
                    this.aimY = this.lastY;
                }
            } else {
                this.aimX = GameCanvas2.dragX;
                this.aimY = GameCanvas2.dragY;
            }

            GameCanvas2.resetDrag();
            // Outside mode 3, the drag is rejected if either of the last two trail steps moved
            // more than 2 pixels on both axes at once.
            boolean allowed = true;
            if (Consts.touchEnabled == 0) {
                allowed = false;
            } else if (GameState.current().mode != 3) {
                for (int i = 2; i > 0; --i) {
                    int dx = GameCanvas2.trail[i].x - GameCanvas2.trail[i - 1].x;
                    int dy = GameCanvas2.trail[i].y - GameCanvas2.trail[i - 1].y;
                    if (Geometry.abs(dx) <= 2 || Geometry.abs(dy) <= 2) continue;
                    allowed = false;
                    break;
                }
            }

            if (!allowed) {
                GameCanvas2.resetDrag();
                return;
            }

            // Bands of 40 degrees centred on 0, 90, 180 and 270 map to slots 6, 8, 4 and 2. Angles
            // between two bands set both neighbouring slots, so 45 sets 8 and 6. Each match
            // returns, so only one band applies.
            if (this.angle <= 360 && this.angle >= 340 || this.angle >= 0 && this.angle <= 20) {
                GameCanvas2.dirHeld[6] = true;
                GameCanvas2.dirQueued[6] = true;
                return;
            }

            if (this.angle > 20 && this.angle < 70) {
                GameCanvas2.dirHeld[8] = true;
                GameCanvas2.dirQueued[8] = true;
                GameCanvas2.dirHeld[6] = true;
                GameCanvas2.dirQueued[6] = true;
                return;
            }

            if (this.angle >= 70 && this.angle <= 110) {
                GameCanvas2.dirHeld[8] = true;
                GameCanvas2.dirQueued[8] = true;
                return;
            }

            if (this.angle > 110 && this.angle < 160) {
                GameCanvas2.dirHeld[8] = true;
                GameCanvas2.dirQueued[8] = true;
                GameCanvas2.dirHeld[4] = true;
                GameCanvas2.dirQueued[4] = true;
                return;
            }

            if (this.angle >= 160 && this.angle <= 200) {
                GameCanvas2.dirHeld[4] = true;
                GameCanvas2.dirQueued[4] = true;
                return;
            }

            if (this.angle > 200 && this.angle < 250) {
                GameCanvas2.dirHeld[2] = true;
                GameCanvas2.dirQueued[2] = true;
                GameCanvas2.dirHeld[4] = true;
                GameCanvas2.dirQueued[4] = true;
                return;
            }

            if (this.angle >= 250 && this.angle <= 290) {
                GameCanvas2.dirHeld[2] = true;
                GameCanvas2.dirQueued[2] = true;
                return;
            }

            if (this.angle > 290 && this.angle < 340) {
                GameCanvas2.dirHeld[2] = true;
                GameCanvas2.dirQueued[2] = true;
                GameCanvas2.dirHeld[6] = true;
                GameCanvas2.dirQueued[6] = true;
                return;
            }
        } else {
            // On release the centre and aim reset to x 45, at 90 pixels above the bottom, or 45 on
            // large screens. The next touch then starts a new stick.
            this.aimX = this.startX = 45;
            this.aimY = this.startY = !this.largeScreen ? GameCanvas2.screenHeight - 90 : GameCanvas2.screenHeight - 45;
            this.started = false;
            GameCanvas2.resetDrag();
        }

    }

    public final void render(Canvas2 ctx) {
        if (Consts.touchEnabled == 0) {
            return;
        }

        // The aim marker is drawn after the centre marker, so it appears on top; both use the
        // positions left by the last update.
        ctx.drawSprite(Consts.startMarker, this.startX, this.startY, 3);
        ctx.drawSprite(Consts.aimMarker, this.aimX, this.aimY, 3);
    }

    public final boolean isActive() {
        // True only from the first in-bounds touch of a hold until release, and never while touch
        // is disabled.
        return Consts.touchEnabled == 0 ? false : this.started;
    }
}
