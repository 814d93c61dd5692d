/*
 * Gives a position plus a width and height, as HudPanel implements it.
 */
package game.core;

public interface Target {
    int getX();

    int getY();

    int getWidth();

    int getHeight();
}
