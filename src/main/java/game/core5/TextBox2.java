package game.core5;

/**
 * Mutable text box state: position, text, caption, icon, hint and width, plus list values where
 * index and selected start at 0 and itemHeight at 50.
 */
public final class TextBox2 {
    public int x;
    public int y;
    public String text = "";
    public String caption = "";
    public int count;
    public String iconPath;
    public int index = 0;
    public int itemHeight = 50;
    public String hint;
    public int width;
    public int selected = 0;
}
