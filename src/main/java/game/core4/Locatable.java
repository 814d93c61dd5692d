/*
 * Contract for activatable objects that report a rectangular position and size.
 */
package game.core4;

public interface Locatable {

    public int getX();

    public int getY();

    public int getWidth();

    public int getHeight();

    public void activate();

    public boolean isActive();
}
