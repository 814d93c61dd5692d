/*
 * Game object with position, size, motion and path fields; the constructor starts with no path
 * (pathLength -1) and takes y from Trig.random(0, 3).
 */
package app.ui;

import app.ui.main.Main;

public final class Sprite {
    public short kind;
    public int x, y;
    public int width, height;
    public int offsetX, offsetY;
    public int speed;
    public int frame;
    public int angle;
    public int health;
    public int pathLength;
    public int startIndex, endIndex;
    int[] points;
    int frameIndex;

    /**
     * Non-positive lengths are ignored, so the previous path stays in place.
     */
    public final void setPath(int pathLength, int[] points, int startIndex, int endIndex) {
        if (pathLength <= 0) return;
        this.pathLength = pathLength;
        this.points = points;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public Sprite() {
        new Seeder();
        pathLength = -1;
        startIndex = 0;
        endIndex = 0;
        points = new int[]{0, 1, 2, 1};
        y = Trig.random(0, 3);
    }

    public final void render() {
        // Adds 1 when frameCounter % 10 exceeds 5: a counter of 17 passes height + 4, a counter of
        // 14 passes height + 3.
        Renderer.drawFrame(60, frame, height + 3 + (Main.frameCounter % 10 > 5 ? 1 : 0), 1);
    }
}
