/*
 * Mutable pairing of an int id with a string name, both initially unset.
 */
package game.core;

public final class NamedValue
{

    public int id;
    public String name;

    public NamedValue()
    {
    }
}
