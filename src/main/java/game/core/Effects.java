package game.core;

import game.main.GameCanvas2;

import javax.microedition.lcdui.Graphics;

/** Draws a small image for a caller that has no painter at hand: into the frame the canvas is painting. */
public final class Effects {
    public static void show(int id, int x, int y, int transform) {
        Renderer.drawSprite(GameCanvas2.painter, id, x, y, transform, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
