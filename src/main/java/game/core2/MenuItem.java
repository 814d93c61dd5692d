/*
 * Plain mutable holder for a menu entry's text, title, size and selection state.
 */
package game.core2;

public final class MenuItem {
    public String text;
    public boolean selected;
    public String title;
    public short size;
}
