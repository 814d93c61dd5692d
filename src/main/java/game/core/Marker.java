/*
 * Final class with no fields or methods; only the type itself exists.
 */
package game.core;

public final class Marker {
}
