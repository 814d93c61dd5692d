/*
 * Callback contract for receiving packets and pause, sound and activity changes.
 */
package game.core5;

public abstract interface PacketListener {
    public abstract void handle(Packet packet);

    public abstract void setPaused(boolean paused);

    public abstract void setSoundOn(boolean soundOn);

    public abstract void setActive(boolean active);
}
