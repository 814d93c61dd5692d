package game.core;

import game.main.GameCanvas2;

public abstract class Scene {
  public SoftButton headIcon;
  public SoftButton bodyIcon;
  public SoftButton footIcon;

  public void paint(Painter g) {
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
    Drawing.drawScene(g, headIcon, bodyIcon, footIcon);
  }

  public void handleCommand(int code) {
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
    if (bodyIcon != null && (GameCanvas2.keyTapped[5] || Utils.isHit(bodyIcon))) {
      GameCanvas2.keyTapped[5] = false;
      GameCanvas2.dragging = false;
      Utils.hitIndex = -1;
      GameCanvas2.confirmed = false;
      if (bodyIcon != null) {
        bodyIcon.reset();
      }
      Utils.hitIndex = -1;
    }
    if (headIcon != null && (GameCanvas2.keyTapped[12] || Utils.isHit(headIcon))) {
      GameCanvas2.keyTapped[12] = false;
      GameCanvas2.dragging = false;
      Utils.hitIndex = -1;
      GameCanvas2.confirmed = false;
      if (headIcon != null) {
        headIcon.reset();
      }
      Utils.hitIndex = -1;
    }
    if (footIcon != null && (GameCanvas2.keyTapped[13] || Utils.isHit(footIcon))) {
      GameCanvas2.keyTapped[13] = false;
      GameCanvas2.dragging = false;
      GameCanvas2.confirmed = false;
      Utils.hitIndex = -1;
      if (footIcon != null) {
        footIcon.reset();
      }
      Utils.hitIndex = -1;
    }
    GameCanvas2.refreshKeys();
    GameCanvas2.refreshScreen();
  }
}
