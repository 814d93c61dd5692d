/*
 * Empty final class with no declared fields, methods or constructors.
 */
package game.core5;

public final class Constants {
}
