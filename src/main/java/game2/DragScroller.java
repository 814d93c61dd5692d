/*
 * Turns pointer gestures read from GameCanvas2 into a clamped scroll offset and, for taps or still
 * holds, the index of the item under the pointer. init sets the view rectangle, item size and
 * scrollMax and selects vertical, one-column mode. handleInput and updateMomentum then run each
 * tick: handleInput drags scrollX/scrollY and the drawn snapX/snapY, and on release chooses
 * between selecting, springing back and flinging; updateMomentum applies and decays flingVel and
 * eases snap towards scroll. pendingIndex stays -1 until a selection is made.
 */
package game2;

import game2.main.GameCanvas2;

public final class DragScroller {

    public int scrollX;
    public int scrollY;
    /**
     * Drawn offsets: while dragging they may overshoot the scroll range by half the drag distance,
     * and otherwise updateMomentum eases them towards scrollX/scrollY.
     */
    public int snapX;
    public int snapY;
    public int velX;
    public int velY;
    public int accelX;
    public int accelY;
    private int left;
    private int top;
    public int viewWidth;
    public int viewHeight;
    public int contentX;
    public int scrollMax;
    private int holdTicks;
    /**
     * Set to -1000 once a selection is made, so neither the hold check nor the tap test on release
     * matches a pointer position near the view again.
     */
    private int pressStart;
    /**
     * Last three pointer samples along the scroll axis, newest first, used for the per-tick drag
     * delta and the fling speed.
     */
    private int[] history = new int[3];
    public boolean dragging;
    /**
     * True when the press caught a list that was still flinging; such a press only stops the
     * motion and never selects.
     */
    private boolean wasFling;
    private int flingVel;
    public int pendingIndex;
     public int itemSize;
    private int columns;
    private boolean vertical = true;

    public final ScrollResult handleInput() {
    	if(vertical) {
        int originX = left;
        int originY = top;
        int viewW = viewWidth;
        int viewH = viewHeight;
        
        if(GameCanvas2.pressed) {
        	
        	// A drag starts only inside the view rectangle, and every history slot gets the press
        	// point so the first deltas are zero.
        	if(!dragging && GameCanvas2.hitTest(originX, originY, viewW, viewH)) {
                for(int i = 0; i < history.length; i++) {
                    history[i] = GameCanvas2.pointerY;
                }
                pressStart = GameCanvas2.pointerY;
                dragging = true;
                pendingIndex = -1;
                wasFling = flingVel != 0;
                flingVel = 0;
            } else if(dragging) { 
            	
              holdTicks++;
              // holding the pointer still selects the item under it
if(holdTicks > 5 &&
pressStart == GameCanvas2.pointerY &&
!wasFling) {
pressStart = -1000;
                  if(columns > 1) {
                    // Index of the content cell under the pointer: scrollY 120, pointerY 70,
                    // originY 40 and itemSize 30 give row (120 + 70 - 40) / 30 = 5, and with 3
                    // columns and column 1 the index is 5 * 3 + 1 = 16.
                    int row = (scrollY + GameCanvas2.pointerY - originY) / itemSize;
                    int col = (scrollX + GameCanvas2.pointerX - originX) / itemSize;
                    pendingIndex = row * columns + col;
                  } else {
                    pendingIndex = (scrollY + GameCanvas2.pointerY - originY) / itemSize;
                  }
                }
                
int dy = GameCanvas2.pointerY - history[0];
// Any movement since the previous sample cancels a hold selection.
if(dy != 0 && pendingIndex != -1) pendingIndex = -1;
                for(int i = history.length - 1; i > 0; i--) history[i] = history[i - 1];
                history[0] = GameCanvas2.pointerY;
                // scrollY follows the finger and is clamped, while snapY takes the same delta,
                // halved once it is outside 0..scrollMax, so the drawn list overshoots with
                // resistance and is pulled back after release.
                scrollY -= dy;
                if(scrollY < 0) {
                    scrollY = 0;
                }
                if(scrollY > scrollMax) {
                    scrollY = scrollMax;
                }
                if(snapY < 0 || snapY > scrollMax) {
                    dy = dy / 2;
                }
                snapY -= dy;
            }
        }

        if(GameCanvas2.released && dragging) {
            int moveDelta = GameCanvas2.pointerY - history[0];
            GameCanvas2.released = false;
            // A tap moved under 20 pixels both in the last tick and since the press; scrollY first
            // jumps to the drawn position so the index matches what was on screen.
            if(FixedMath.abs(moveDelta) < 20 && FixedMath.abs(GameCanvas2.pointerY - pressStart) < 20 && !wasFling) {
                flingVel = 0;
                scrollY = snapY;
                pressStart = -1000;
                if(columns > 1) {
                    int row = (scrollY + GameCanvas2.pointerY - originY) / itemSize;
                    int col = (scrollX + GameCanvas2.pointerX - originX) / itemSize;
                    pendingIndex = row * columns + col;
                } else {
                    pendingIndex = (scrollY + GameCanvas2.pointerY - originY) / itemSize;
                }
                holdTicks = 0;
            } else if(pendingIndex != -1 && holdTicks > 5) {
            	holdTicks = 0;
            } else if(pendingIndex != -1 || wasFling) {
            } else if(snapY < 0) {
                // The empty branch above keeps a selection or a stopped fling as it is; here the
                // drawn list is past the top edge, so scrollY takes the bound and updateMomentum
                // eases snapY back.
                scrollY = 0;
            } else if(snapY > scrollMax) {
                scrollY = scrollMax;
            } else {
                // The three differences telescope to pointerY - history[2]; only a magnitude above
                // 10 flings, always at 10 pixels per tick. An upward movement of 15 gives -15,
                // clamped to -10, flingVel 1000, so scrollY grows by 10 on the next tick.
                int velDelta = GameCanvas2.pointerY - history[0] + (history[0] - history[1]) + (history[1] - history[2]);
                int clamped;
                if(velDelta > 10) {
                    clamped = 10;
                } else if(velDelta < -10) {
                    clamped = -10;
                } else {
                    clamped = 0;
                }
                flingVel = -clamped * 100;
            }
            dragging = false;
            holdTicks = 0;
            GameCanvas2.released = false;
        }

        return new ScrollResult();
    } else {
    int originX = left;
    int originY = top;
    int viewW = viewWidth;
    int viewH = viewHeight;
    
    if(GameCanvas2.pressed) {
    	
    	if(!dragging && GameCanvas2.hitTest(originX, originY, viewW, viewH)) {
            for(int i = 0; i < history.length; i++) {
                history[i] = GameCanvas2.pointerX;
            }
            pressStart = GameCanvas2.pointerX;
            dragging = true;
            pendingIndex = -1;
            wasFling = flingVel != 0;
            flingVel = 0;
        } else if(dragging) { 
        	
            holdTicks++;
if(holdTicks > 5 &&
pressStart == GameCanvas2.pointerX &&
!wasFling) {
pressStart = -1000;
                pendingIndex = (scrollX + GameCanvas2.pointerX - originX) / itemSize;
            }
            
int dx = GameCanvas2.pointerX - history[0];
if(dx != 0 && pendingIndex != -1) pendingIndex = -1;
            for(int i = history.length - 1; i > 0; i--) history[i] = history[i - 1];
            history[0] = GameCanvas2.pointerX;
            scrollX -= dx;
            if(scrollX < 0) {
                scrollX = 0;
            }
            if(scrollX > 0) {
                scrollX = 0;
            }
            if(snapX < 0 || snapX > 0) {
                dx = dx / 2;
            }
            snapX -= dx;
        }
    }

    if(GameCanvas2.released && dragging) {
        int dx = GameCanvas2.pointerX - history[0];
        GameCanvas2.released = false;
        if(FixedMath.abs(dx) < 20 && FixedMath.abs(GameCanvas2.pointerX - pressStart) < 20 && !wasFling) {
            flingVel = 0;
            scrollX = snapX;
            pressStart = -1000;
            pendingIndex = (scrollX + GameCanvas2.pointerX - originX) / itemSize;
            holdTicks = 0;
        } else if(pendingIndex != -1 && holdTicks > 5) {
        	holdTicks = 0;
        } else if(pendingIndex != -1 || wasFling) {
        } else if(snapX < 0) {
            scrollX = 0;
        } else if(snapX > 0) {
            scrollX = 0;
        } else {
            int velDelta = GameCanvas2.pointerX - history[0] + (history[0] - history[1]) + (history[1] - history[2]);
            int clamped;
            if(velDelta > 10) {
                clamped = 10;
            } else if(velDelta < -10) {
                clamped = -10;
            } else {
                clamped = 0;
            }
            flingVel = -clamped * 100;
        }
        dragging = false;
        holdTicks = 0;
        GameCanvas2.released = false;
    }

    return new ScrollResult();
}
    }

    public final void updateMomentum() {
        if(flingVel != 0 && !dragging) {
            if(vertical) {
                // The fling moves scrollY by flingVel / 100 pixels; inside the range snapY is set
                // to match so the list moves without lag, while at a bound the fling's step is
                // clamped there and snapY eases in.
                scrollY += flingVel / 100;
                if(scrollY < 0) {
                    scrollY = 0;
                } else if(scrollY > scrollMax) {
                    scrollY = scrollMax;
                } else {
                    snapY = scrollY;
                }
            } else {
                scrollX += flingVel / 100;
                if(scrollX < 0) {
                    scrollX = 0;
                } else if(scrollX > 0) {
                    scrollX = 0;
                } else {
                    snapX = scrollX;
                }
            }

            // 1000 decays to 900, 810, 729 and so on, and is zeroed once its magnitude falls under
            // 100.
            flingVel = flingVel * 9 / 10;
            if(flingVel < 100 && flingVel > -100) {
                flingVel = 0;
            }
        }

        // ease the displayed position towards the scroll position
        if(snapX != scrollX && !dragging) {
            // The shift applies to the difference, since << binds looser than -. Four times the
            // gap is added to a carry counted in sixteenths, so snapX moves a quarter of the gap
            // per tick and the low four bits keep the remainder; a gap of 40 gives velX 160, moves
            // snapX by 10 and leaves accelX 0.
            velX = scrollX - snapX << 2;
            accelX += velX;
            snapX += accelX >> 4;
            accelX &= 15;
        }

        if(snapY != scrollY && !dragging) {
            velY = scrollY - snapY << 2;
            accelY += velY;
            snapY += accelY >> 4;
            accelY &= 15;
        }
    }

   /**
    * Must run before the other methods. Ten items of 30 pixels in a 200-pixel view give scrollMax
    * 100; five such items give 0.
    */
   public final void init(int count, int itemSize, int originX, int originY, int viewWidth, int viewHeight) {
       
       this.left = originX;
       this.top = originY;
       this.itemSize = itemSize;
       
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        vertical = true;
        columns = 1;
        scrollMax = count * itemSize - viewHeight;
        if(scrollMax < 0) {
            scrollMax = 0;
        }
    }

   /**
    * The argument is used as a pixel offset, less half the space left beside one item, then
    * clamped: index 300, viewHeight 200 and itemSize 40 give 300 - 80 = 220, limited to scrollMax.
    */
   public final void centerOn(int index) {
        if(vertical) {
            this.scrollY = index - (viewHeight - itemSize) / 2;
            if(this.scrollY < 0) {
                this.scrollY = 0;
            }
            if(this.scrollY > scrollMax) {
                this.scrollY = scrollMax;
            }
        } else {
            this.scrollX = index - (viewWidth - itemSize) / 2;
            if(this.scrollX < 0) {
                this.scrollX = 0;
            }
            if(this.scrollX > 0) {
                this.scrollX = 0;
            }
        }
    }
}
