package game.core;

/** A spark of a burst: flies out from the burst's origin along its angle, by its size each tick. */
public final class Particle {
    private int originX;
    private int originY;
    private int size;
    private int angle;
    private int color;
    private int distance;

    public Particle(int originX, int originY, int size, int angle, int color) {
        this.originX = originX;
        this.originY = originY;
        this.size = size;
        this.angle = angle;
        this.color = color;
    }

    public final void update() {
        distance += size;
    }

    public final void paint(Painter g) {
        g.setColor(color);
        g.fillRect(originX + (distance * Geometry.cos(angle) >> 10) - 1, originY + (distance * Geometry.sin(angle) >> 10) - 1, 3, 3);
    }
}
