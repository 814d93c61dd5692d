package game.core5;

/**
 * Plain mutable holder for a key, value, size and enabled flag.
 */
public final class Info {
    public String key;
    public String value;
    public short size;
    public boolean enabled;
}
