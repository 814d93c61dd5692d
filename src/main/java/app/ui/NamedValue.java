/*
 * Mutable pairing of a string label with an integer index.
 */
package app.ui;

public final class NamedValue
{
    public String label;
    public int index;
}
