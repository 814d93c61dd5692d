package game.core3;

public interface StateListener {
    void onPacket(Packet packet);

    void setPaused(boolean paused);

    void setMuted(boolean muted);

    void setActive(boolean active);
}
