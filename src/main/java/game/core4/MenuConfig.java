/*
 * Mutable menu settings. title and hint start empty, selected and state start at 0, and spacing
 * starts at 50.
 */
package game.core4;

public final class MenuConfig {
    public int x;
    public int y;
    public String title = "";
    public String hint = "";
    public int width;
    public String icon;
    public int selected = 0;
    public int spacing = 50;
    public String label;
    public int index;
    public int state = 0;
}
