/*
 * Handles drag-scrolling of a list of fixed-height rows from the touch state held in GameCanvas2,
 * with a direction flag that setViewport() always sets to vertical. updateTouch() runs once per
 * frame: it starts a drag inside the view rectangle, moves the offsets while the finger moves,
 * turns a hold or a tap into a selected index, and starts a fling on release. updateScroll() then
 * decays the fling and eases the displayed offset toward the clamped target offset. setViewport()
 * must come first, since it sets step, the view rectangle and maxY.
 */
package game.core;

import game.main.GameCanvas2;

public final class ScrollController {

    /**
     * offsetX and offsetY are the clamped target offsets; lockedX and lockedY follow the finger
     * past the bounds and are eased back to the targets.
     */
    public int offsetX;
    public int offsetY;
    public int lockedX;
    public int lockedY;
    public int velocityX;
    public int velocityY;
    public int accelX;
    public int accelY;
    private int touchX;
    private int touchY;
    public int viewWidth;
    public int viewHeight;
    public int maxX;
    public int maxY;
    private int idleFrames;
    private int lastTouch;
    /**
     * The last three touch positions, newest first.
     */
    private int[] recentPositions = new int[3];
    public boolean dragging;
    private boolean wasFlinging;
    /**
     * Fling speed in hundredths of a pixel per frame.
     */
    private int flingSpeed;
    /**
     * Selected item index, or -1 when nothing is selected.
     */
    public int snapTarget;
    public int step;
    private int columns;
    /**
     * Vertical or horizontal scrolling
     */
    private boolean vertical = true;

    public final Event updateTouch() {
        Event event;
        int moved;
        int x, y;

        if (vertical) {
            x = touchX;
            y = touchY;

            if (GameCanvas2.pressed) {
                // A drag starts only on a press inside the view rectangle. Touching during a fling
                // stops the fling and marks the gesture so it cannot count as a tap.
                if (!dragging && GameCanvas2.inRect(x, y, viewWidth, viewHeight)) {
                    for (int i = 0; i < recentPositions.length; ++i) {
                        recentPositions[i] = GameCanvas2.curY;
                    }
                    lastTouch = GameCanvas2.curY;
                    dragging = true;
                    snapTarget = -1;
                    wasFlinging = flingSpeed != 0;
                    flingSpeed = 0;
                } else if (dragging) {
                    ++idleFrames;
                    // Holding still for more than 5 frames selects the item under the finger;
                    // setting lastTouch to -1000 makes this happen only once per hold.
                    if (idleFrames > 5 && lastTouch == GameCanvas2.curY && !wasFlinging) {
                        lastTouch = -1000;
                        if (columns > 1) {
                            // Example: offsetY 100, finger y 150, view top 40 and step 30 give row
                            // (100 + 150 - 40) / 30 = 7.
                            int rowIdx = (offsetY + GameCanvas2.curY - y) / step;
                            int colIdx = (offsetX + GameCanvas2.curX - x) / step;
                            snapTarget = rowIdx * columns + colIdx;
                        } else {
                            snapTarget = (offsetY + GameCanvas2.curY - y) / step;
                        }
                    }

                    moved = GameCanvas2.curY - recentPositions[0];
                    // Any movement cancels a selection.
                    if (moved != 0 && snapTarget != -1) {
                        snapTarget = -1;
                    }

                    for (int j = recentPositions.length - 1; j > 0; --j) {
                        recentPositions[j] = recentPositions[j - 1];
                    }

                    recentPositions[0] = GameCanvas2.curY;
                    offsetY -= moved;

                    if (offsetY < 0) {
                        offsetY = 0;
                    }

                    if (offsetY > maxY) {
                        offsetY = maxY;
                    }

                    // Rubber band effect: past either bound, the finger moves the displayed offset
                    // at half speed. Example: a 10 px move shifts lockedY by 5.
                    if (lockedY < 0 || lockedY > maxY) {
                        moved /= 2;
                    }

                    lockedY -= moved;
                }
            }

            if (GameCanvas2.released && dragging) {
                moved = GameCanvas2.curY - recentPositions[0];
                GameCanvas2.released = false;

                // A tap is a release that moved less than 20 px since the last frame and since the
                // press, without interrupting a fling. It selects the row under the finger and
                // sets the target to where the list is shown.
                if (Geometry.abs(moved) < 20 && Geometry.abs(GameCanvas2.curY - lastTouch) < 20 && !wasFlinging) {
                    flingSpeed = 0;
                    offsetY = lockedY;
                    lastTouch = -1000;
                    if (columns > 1) {
                        int rowIdx = (offsetY + GameCanvas2.curY - y) / step;
                        int colIdx = (offsetX + GameCanvas2.curX - x) / step;
                        snapTarget = rowIdx * columns + colIdx;
                    } else {
                        snapTarget = (offsetY + GameCanvas2.curY - y) / step;
                    }
                    idleFrames = 0;
                } else if (snapTarget != -1 && idleFrames > 5) {
                    idleFrames = 0;
                } else if (snapTarget == -1 && !wasFlinging) {
                    // A release while overscrolled sets the target to the nearest bound, and
                    // updateScroll() eases the list back.
                    if (lockedY < 0) {
                        offsetY = 0;
                    } else if (lockedY > maxY) {
                        offsetY = maxY;
                    } else {
                        // The three differences add up to the movement over the last three frames.
                        // Movement of more than 10 px becomes ±10, anything smaller becomes 0, so
                        // a fling always starts at 10 px per frame, opposite to the finger's
                        // direction.
                        int accel = GameCanvas2.curY - recentPositions[0] + (recentPositions[0] - recentPositions[1]) + (recentPositions[1] - recentPositions[2]);
                        if (accel > 10) {
                            accel = 10;
                        } else if (accel < -10) {
                            accel = -10;
                        } else {
                            accel = 0;
                        }
                        flingSpeed = -accel * 100;
                    }
                }

                dragging = false;
                idleFrames = 0;
                GameCanvas2.released = false;
            }

            event = new Event();
        } else {
            // Mirrors the vertical branch on X, with a selection made from the column alone.
            x = touchX;
            y = touchY;

            if (GameCanvas2.pressed) {
                if (!dragging && GameCanvas2.inRect(x, y, viewWidth, viewHeight)) {
                    for (int i = 0; i < recentPositions.length; ++i) {
                        recentPositions[i] = GameCanvas2.curX;
                    }
                    lastTouch = GameCanvas2.curX;
                    dragging = true;
                    snapTarget = -1;
                    wasFlinging = flingSpeed != 0;
                    flingSpeed = 0;
                } else if (dragging) {
                    ++idleFrames;
                    if (idleFrames > 5 && lastTouch == GameCanvas2.curX && !wasFlinging) {
                        lastTouch = -1000;
                        snapTarget = (offsetX + GameCanvas2.curX - x) / step;
                    }

                    moved = GameCanvas2.curX - recentPositions[0];
                    if (moved != 0 && snapTarget != -1) {
                        snapTarget = -1;
                    }

                    for (int j = recentPositions.length - 1; j > 0; --j) {
                        recentPositions[j] = recentPositions[j - 1];
                    }

                    recentPositions[0] = GameCanvas2.curX;
                    offsetX -= moved;

                    if (offsetX < 0) {
                        offsetX = 0;
                    }

                    if (offsetX > 0) {
                        offsetX = 0;
                    }

                    if (lockedX < 0 || lockedX > 0) {
                        moved /= 2;
                    }

                    lockedX -= moved;
                }
            }

            if (GameCanvas2.released && dragging) {
                moved = GameCanvas2.curX - recentPositions[0];
                GameCanvas2.released = false;

                if (Geometry.abs(moved) < 20 && Geometry.abs(GameCanvas2.curX - lastTouch) < 20 && !wasFlinging) {
                    flingSpeed = 0;
                    offsetX = lockedX;
                    snapTarget = (offsetX + GameCanvas2.curX - x) / step;
                    lastTouch = -1000;
                    idleFrames = 0;
                } else if (snapTarget != -1 && idleFrames > 5) {
                    idleFrames = 0;
                } else if (snapTarget == -1 && !wasFlinging) {
                    if (lockedX < 0) {
                        offsetX = 0;
                    } else if (lockedX > 0) {
                        offsetX = 0;
                    } else {
                        int accel = GameCanvas2.curX - recentPositions[0] + (recentPositions[0] - recentPositions[1]) + (recentPositions[1] - recentPositions[2]);
                        if (accel > 10) {
                            accel = 10;
                        } else if (accel < -10) {
                            accel = -10;
                        } else {
                            accel = 0;
                        }
                        flingSpeed = -accel * 100;
                    }
                }

                dragging = false;
                idleFrames = 0;
                GameCanvas2.released = false;
            }

            event = new Event();
        }

        return event;
    }

    /**
     * Call once per frame after updateTouch().
     */
    public final void updateScroll() {
        if (flingSpeed != 0 && !dragging) {
            if (vertical) {
                // While the fling stays inside the bounds the displayed offset moves with it; at a
                // bound the target is clamped and easing takes over.
                offsetY += flingSpeed / 100;

                if (offsetY < 0) {
                    offsetY = 0;
                } else if (offsetY > maxY) {
                    offsetY = maxY;
                } else {
                    lockedY = offsetY;
                }
            } else {
                offsetX += flingSpeed / 100;

                if (offsetX < 0) {
                    offsetX = 0;
                } else if (offsetX > 0) {
                    offsetX = 0;
                } else {
                    lockedX = offsetX;
                }
            }

            // Loses 10% per frame and stops below one pixel per frame. Example: 1000, 900 and 810
            // move 10, 9 and 8 px.
            flingSpeed = flingSpeed * 9 / 10;

            if (flingSpeed < 100 && flingSpeed > -100) {
                flingSpeed = 0;
            }
        }

        int delta;

        // Each frame moves the displayed offset about a quarter of the remaining distance, and the
        // low four bits carry the remainder over. Example: a gap of 40 gives 160 / 16 = 10 px with
        // nothing left over; the remaining 30 gives 120, a 7 px move and a carry of 8.
        if (lockedX != offsetX && !dragging) {
            delta = offsetX - lockedX;
            velocityX = delta << 2;
            accelX += velocityX;
            lockedX += accelX >> 4;
            accelX &= 15;
        }

        if (lockedY != offsetY && !dragging) {
            delta = offsetY - lockedY;
            velocityY = delta << 2;
            accelY += velocityY;
            lockedY += accelY >> 4;
            accelY &= 15;
        }
    }

    /**
     * Resets to a vertical, single-column layout. Example: 10 items with step 30 in a 200 px view
     * give maxY 100; with fewer items than fit in the view, maxY is 0.
     */
    public final void setViewport(int itemCount, int step, int x, int y, int width, int height) {
        touchX = x;
        touchY = y;
        this.step = step;
        viewWidth = width;
        viewHeight = height;
        vertical = true;
        columns = 1;
        maxY = itemCount * step - height;

        if (maxY < 0) {
            maxY = 0;
        }
    }

    public final void centerOn(int index) {
        if (vertical) {
            // The argument is taken in pixels, not multiplied by step, and the row at that
            // position is centred. Example: 300 with viewHeight 200 and step 30 gives 300 - 85 =
            // 215, which is then clamped to maxY.
            offsetY = index - (viewHeight - step) / 2;

            if (offsetY < 0) {
                offsetY = 0;
            }

            if (offsetY > maxY) {
                offsetY = maxY;
            }
        } else {
            offsetX = index - (viewWidth - step) / 2;

            if (offsetX < 0) {
                offsetX = 0;
            }

            if (offsetX > 0) {
                offsetX = 0;
            }
        }
    }
}
