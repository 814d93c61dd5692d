/*
 * Base class for screens with up to three soft buttons: paint draws their command bar,
 * handleCommand turns raw key codes into entries of GameCanvas2's key arrays, and update presses
 * any button whose key was tapped or whose area was hit, then clears all input. Subclasses do
 * their own work first and then call these methods.
 */
package game.core;

import game.main.GameCanvas2;

public abstract class Scene {
  public SoftButton leftButton;
  public SoftButton centreButton;
  public SoftButton rightButton;

  public void paint(Painter g) {
    // Undoes any existing translation so the clip and the bar are placed in absolute screen
    // coordinates.
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
    Drawing.drawCommandBar(g, leftButton, centreButton, rightButton);
  }

  public void handleCommand(int code) {
    // Each pair of codes marks one key slot as both held and tapped; any other code is ignored.
    switch (code) {
      case -39:
      case -2:
        GameCanvas2.keyHeld[8] = true;
        GameCanvas2.keyTapped[8] = true;
        return;
      case -6:
      case -21:
        GameCanvas2.keyHeld[12] = true;
        GameCanvas2.keyTapped[12] = true;
        return;
      case -38:
      case -1:
        GameCanvas2.keyHeld[2] = true;
        GameCanvas2.keyTapped[2] = true;
        return;
      case -7:
      case -22:
        GameCanvas2.keyHeld[13] = true;
        GameCanvas2.keyTapped[13] = true;
        return;
      case -5:
      case 10:
        GameCanvas2.keyHeld[5] = true;
        GameCanvas2.keyTapped[5] = true;
        return;
      default: return;
    }
  }

  public void update() {
    // Buttons are checked centre, left, right; the tap flag is cleared before press so the handler
    // sees it consumed, and null buttons are skipped.
    if (centreButton != null && (GameCanvas2.keyTapped[5] || Utils.isHit(centreButton))) {
      GameCanvas2.keyTapped[5] = false;
      GameCanvas2.dragging = false;
      Utils.hitIndex = -1;
      GameCanvas2.released = false;
      if (centreButton != null) {
        centreButton.press();
      }
      Utils.hitIndex = -1;
    }
    if (leftButton != null && (GameCanvas2.keyTapped[12] || Utils.isHit(leftButton))) {
      GameCanvas2.keyTapped[12] = false;
      GameCanvas2.dragging = false;
      Utils.hitIndex = -1;
      GameCanvas2.released = false;
      if (leftButton != null) {
        leftButton.press();
      }
      Utils.hitIndex = -1;
    }
    if (rightButton != null && (GameCanvas2.keyTapped[13] || Utils.isHit(rightButton))) {
      GameCanvas2.keyTapped[13] = false;
      GameCanvas2.dragging = false;
      GameCanvas2.released = false;
      Utils.hitIndex = -1;
      if (rightButton != null) {
        rightButton.press();
      }
      Utils.hitIndex = -1;
    }
    // Input is cleared whether or not a button fired, so unhandled taps do not carry over to the
    // next update.
    GameCanvas2.clearKeys();
    GameCanvas2.clearPointer();
  }
}
