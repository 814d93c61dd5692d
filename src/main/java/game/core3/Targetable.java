package game.core3;

public interface Targetable {
    int getX();

    int getY();

    int getWidth();

    int getHeight();

    void onHit();

    boolean isAlive();
}
