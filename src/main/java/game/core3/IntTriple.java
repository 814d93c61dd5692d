/*
 * Mutable group of three int fields, each zero until assigned.
 */
package game.core3;

public final class IntTriple {
    public int first;
    public int second;
    public int third;

}
