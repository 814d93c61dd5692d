package game.core;

import game.core.main.GameCanvas;

public abstract class Scene {
  public SoftButton headIcon;
  public SoftButton bodyIcon;
  public SoftButton footIcon;

  public void paint(Painter g) {
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(0, 0, ((GameCanvas) null).width, ((GameCanvas) null).height);
    Drawing.drawScene(g, headIcon, bodyIcon, footIcon);
  }

  public void handleCommand(int code) {
    switch (code) {
      case -39:
      case -2:
        ((GameCanvas) null).keyPressed[8] = true;
        ((GameCanvas) null).keyDown[8] = true;
        return;
      case -6:
      case -21:
        ((GameCanvas) null).keyPressed[12] = true;
        ((GameCanvas) null).keyDown[12] = true;
        return;
      case -38:
      case -1:
        ((GameCanvas) null).keyPressed[2] = true;
        ((GameCanvas) null).keyDown[2] = true;
        return;
      case -7:
      case -22:
        ((GameCanvas) null).keyPressed[13] = true;
        ((GameCanvas) null).keyDown[13] = true;
        return;
      case -5:
      case 10:
        ((GameCanvas) null).keyPressed[5] = true;
        ((GameCanvas) null).keyDown[5] = true;
        return;
      default: return;
    }
  }

  public void update() {
    if (bodyIcon != null && (((GameCanvas) null).keyDown[5] || Utils.isHit(bodyIcon))) {
      ((GameCanvas) null).keyDown[5] = false;
      ((GameCanvas) null).dragging = false;
      Utils.hitIndex = -1;
      ((GameCanvas) null).confirmed = false;
      if (bodyIcon != null) {
        bodyIcon.reset();
      }
      Utils.hitIndex = -1;
    }
    if (headIcon != null && (((GameCanvas) null).keyDown[12] || Utils.isHit(headIcon))) {
      ((GameCanvas) null).keyDown[12] = false;
      ((GameCanvas) null).dragging = false;
      Utils.hitIndex = -1;
      ((GameCanvas) null).confirmed = false;
      if (headIcon != null) {
        headIcon.reset();
      }
      Utils.hitIndex = -1;
    }
    if (footIcon != null && (((GameCanvas) null).keyDown[13] || Utils.isHit(footIcon))) {
      ((GameCanvas) null).keyDown[13] = false;
      ((GameCanvas) null).dragging = false;
      ((GameCanvas) null).confirmed = false;
      Utils.hitIndex = -1;
      if (footIcon != null) {
        footIcon.reset();
      }
      Utils.hitIndex = -1;
    }
    ((GameCanvas) null).refreshKeys();
    ((GameCanvas) null).refreshScreen();
  }
}
