/*
 * Mutable field holder: a value, short size, position and three strings.
 */
package game.core2;

public final class DataRecord {
    public int value;
    public short width;
    public short height;
    public String title;
    public String text;
    public int posX;
    public int posY;
    public String label;
}
