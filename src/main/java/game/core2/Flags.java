/*
 * Plain mutable record of an enabled switch, an integer value and a locked flag.
 */
package game.core2;

public final class Flags {
    public boolean enabled;
    public int value;
    public boolean locked;
}
