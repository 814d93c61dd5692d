/*
 * Acts as an on-screen joystick that turns a pointer drag inside a screen region into directional
 * action flags. The constructor sorts the screen into a size class and fixes the touch region.
 * updateDrag runs each frame: it reads the shared GameScreen touch fields, anchors the stick where
 * the finger first lands, keeps the knob near that anchor and maps the drag angle to flags 2, 4, 6
 * and 8. paint draws the anchor and knob, and isDragging reports the drag state; all three do
 * nothing while GameState3.active is zero.
 */
package game.core.main;

import game.core4.Geometry;
import game.core4.GameState2;
import game.core4.GameState3;
import game.core4.Graphics2;

final
public class SwipeController
{
    /**
     * Anchor of the current drag, set by the first accepted touch and reset to a fixed home point
     * when the pointer is released.
     */
    private int downX,downY;
    private int touchX,touchY;
    private int radius;
    /**
     * Knob position drawn by paint; once the pointer leaves the square of half-width radius around
     * the anchor, it is held inside that square.
     */
    private int dragX,dragY;
    private int deltaX,deltaY;
    private int distanceSquared;
    private int angle;

    /**
     * Last knob position that lay inside the square, reused when a new projected point falls
     * outside it or the distance is zero.
     */
    private int lastX,lastY;

    private
    boolean dragging = false;

    public
    int minY;

    public
    int maxX,maxY;

    public boolean smallScreen;
    public boolean mediumScreen;
    public boolean largeScreen;

    private
    int spare;

    private int distance;

  public SwipeController()
  {
    radius = 28;

    // The three ranges cover every int value, so exactly one size flag is set: 299 is small, 300
    // and 380 are medium, 381 is large.
    if(GameScreen.screenSize < 300)
    {
      smallScreen = true;
      mediumScreen = false;
      largeScreen = false;
    }

    if(GameScreen.screenSize >= 300 && GameScreen.screenSize <= 380)
    {
      smallScreen = false;
      mediumScreen = true;
      largeScreen = false;
    }

    if(GameScreen.screenSize > 380)
    {
      smallScreen = false;
      mediumScreen = false;
      largeScreen = true;
    }

    // Non-large screens use the full width and stop 80 pixels above the bottom; large screens use
    // three quarters of the width minus 20 and the full height.
    if(!largeScreen)
    {
      maxX = GameScreen.screenWidth;
      minY = GameScreen.screenSpan >> 1;

      maxY = GameScreen.screenHeight - 80;
    }
    else
    {
      maxX = GameScreen.screenWidth/4*3-20;
      minY = GameScreen.screenSpan >> 1;
      maxY = GameScreen.screenHeight;
    }
  }
  
  public void updateDrag()
  {
    if(GameState3.active == 0)
      return;

    // With the pointer up or already handled, the anchor and knob go back to home at x 45 near the
    // bottom and the drag ends.
    if(!GameScreen.pointerDown || GameScreen.pointerHandled)
    {
      dragX = downX = 45;

      if(!largeScreen)
        dragY = downY = GameScreen.screenHeight - 90;
      else
        dragY = downY = GameScreen.screenHeight - 45;

      dragging = false;
      GameScreen.clearTouch();
      return;
    }

    touchX = GameScreen.touchX;
    touchY = GameScreen.touchY;

    // Touches outside the region return early without clearing the touch or changing the dragging
    // state.
    if(touchX < 0 || touchX > maxX || touchY < minY || touchY > maxY)
      return;

    // Only the first accepted touch of a drag sets the anchor, so later deltas measure from where
    // the finger landed.
    if(!dragging)
    {
      dragX = downX = touchX;
      dragY = downY = touchY;
    }

    dragging = true;
    deltaX = GameScreen.dragX - downX;
    deltaY = GameScreen.dragY - downY;
    distanceSquared = Geometry.absLength(deltaX) + Geometry.absLength(deltaY);
    distance = Geometry.sqrt(distanceSquared);

    // Dead zone: moving at most 4 on both axes changes neither the knob nor the flags.
    if(Geometry.absOffset(deltaX) <= 4 && Geometry.absOffset(deltaY) <= 4)
      return;

    angle = Geometry.angle(deltaX, deltaY);

    // Outside the square the knob is pulled toward the anchor along the drag direction, scaled by
    // radius over distance; a delta of (60,0) at distance 60 puts it at downX+28, and integer
    // division truncates.
    if(!GameScreen.inRect(downX - radius, downY - radius, 2 * radius, 2 * radius))
    {
      if(distance != 0)
      {
        dragY = (deltaY * radius) / distance;
        dragX = (deltaX * radius) / distance;
        dragX += downX;
        dragY += downY;

        if(!Geometry.inRect(downX - radius, downY - radius, 2 * radius, 2 * radius, dragX, dragY))
        {
          dragX = lastX;
          dragY = lastY;
        }
        else
        {
          lastX = dragX;
          lastY = dragY;
        }
      }
      else
      {
      dragX = lastX;
      dragY = lastY;
      }
    }
    else
    {
      dragX = GameScreen.dragX;
      dragY = GameScreen.dragY;
    }

    GameScreen.clearTouch();

    boolean ok = true;

    if(GameState3.active == 0)
      ok = false;
    else if(GameState2.current().phase != 3)
    {
      // ignore the swipe when the recent trail moved diagonally
      chk: {
        // Compares trail points 2 to 1 and 1 to 0; one step longer than 2 on both axes rejects the
        // swipe.
        for(int i = 2; i > 0; i--)
        {
          int dx = GameScreen.trail[i].x - GameScreen.trail[i-1].x;
          int dy = GameScreen.trail[i].y - GameScreen.trail[i-1].y;

          if(Geometry.absOffset(dx) > 2 && Geometry.absOffset(dy) > 2)
          {
            ok = false;
            break chk;
          }
        }
      }
    }

    if(ok)
    {
      // Sectors around 0, 90, 180 and 270 degrees set flags 6, 8, 4 and 2; the gaps between them
      // set both neighbours, so an angle of 45 sets 8 and 6, and each flag is set together with
      // its latch.
      if((angle <= 360 && angle >= 340) || (angle >= 0 && angle <= 20))
      {
        GameScreen.actionFlags[6] = true;
        GameScreen.actionLatch[6] = true;
      }
      else if(angle > 20 && angle < 70)
      {
        GameScreen.actionFlags[8] = true;
        GameScreen.actionLatch[8] = true;
        GameScreen.actionFlags[6] = true;
        GameScreen.actionLatch[6] = true;
      }
      else if(angle >= 70 && angle <= 110)
      {
        GameScreen.actionFlags[8] = true;
        GameScreen.actionLatch[8] = true;
      }
      else if(angle > 110 && angle < 160)
      {
        GameScreen.actionFlags[8] = true;
        GameScreen.actionLatch[8] = true;
        GameScreen.actionFlags[4] = true;
        GameScreen.actionLatch[4] = true;
      }
      else if(angle >= 160 && angle <= 200)
      {
        GameScreen.actionFlags[4] = true;
        GameScreen.actionLatch[4] = true;
      }
      else if(angle > 200 && angle < 250)
      {
        GameScreen.actionFlags[2] = true;
        GameScreen.actionLatch[2] = true;

        GameScreen.actionFlags[4] = true;
        GameScreen.actionLatch[4] = true;
      }
      else if(angle >= 250 && angle <= 290)
      {
        GameScreen.actionFlags[2] = true;
        GameScreen.actionLatch[2] = true;
      }
      else if(angle > 290 && angle < 340)
      {
        GameScreen.actionFlags[2] = true;
        GameScreen.actionLatch[2] = true;

        GameScreen.actionFlags[6] = true;
        GameScreen.actionLatch[6] = true;
      }
    }
    else
    {
      GameScreen.clearTouch();
      return;
    }
  }

  public void paint(Graphics2 g)
  {
    if(GameState3.active == 0)
      return;

    // The knob is drawn after the anchor, so it appears on top.
    g.drawSprite(GameState3.pointerFrame,downX,downY,3);
    g.drawSprite(GameState3.pointerFrameAlt,dragX,dragY,3);
  }
  
  public boolean isDragging()
  {
    if(GameState3.active == 0)
      return false;

    return dragging;
  }

}
