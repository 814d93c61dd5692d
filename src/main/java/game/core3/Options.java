/*
 * Plain holder for an enabled flag, a volume level and a mute flag.
 */
package game.core3;

public final class Options {
    public boolean enabled;
    public int volume;
    public boolean muted;
}
