/*
 * Empty final class with no fields or methods, so its instances carry no state.
 */
package game.core3;

public final class Placeholder {

}
