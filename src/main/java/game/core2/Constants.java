/*
 * Declares an empty, final class with no members.
 */
package game.core2;

public final class Constants {
}
