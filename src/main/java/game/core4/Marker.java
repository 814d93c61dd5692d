/*
 * Empty final class with no fields or methods.
 */
package game.core4;

public final class Marker {
}
