package game.core5;

/**
 * Plain mutable holder for a name, text, count, hidden and locked flags.
 */
public final class Item {
    public String name;
    public String text;
    public int count;
    public boolean hidden;
    public boolean locked;
}
