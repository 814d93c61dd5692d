/*
 * Contract for objects that can be aimed at: center, size, hit callback and active check.
 */
package game.core5;

public abstract interface Targetable
{
    public abstract int getCenterX();

    public abstract int getCenterY();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void onHit();

    public abstract boolean isActive();
}
