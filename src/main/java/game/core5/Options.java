/*
 * Holds audio settings: music and sound toggles and a volume.
 */
package game.core5;

public final class Options
{
    public boolean musicOn;
    public int volume;
    public boolean soundOn;
}
