/*
 * Pairs a public int count with a public Frame array; no logic.
 */
package game.core3;

public final class ItemList
{
    public int count;
    public Frame[] items;
}
