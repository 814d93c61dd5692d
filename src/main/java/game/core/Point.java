/*
 * Mutable integer coordinates plus width, height and value fields; constructors set only x and y.
 */
package game.core;

public final class Point
{

    public int x;
    public int y;
    public int width;
    public int height;
    public int value;

    public Point()
    {
        x = 0;
        y = 0;
    }

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
