package game.core;

/** One step of a skill's paint: where and what its effects and arrow are drawn. */
public final class Cell {
    public int x;
    public int y;
    public int width;
    public int height;
    public int type;
    public int frame;
    public int flags;
    public int state;
    public int layer;
    public int color;
    public int offsetX;
    public int offsetY;
    public int extra;
}
