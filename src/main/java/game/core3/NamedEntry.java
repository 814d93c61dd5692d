/*
 * Mutable pair of a text label and an integer count, without validation.
 */
package game.core3;

public final class NamedEntry
{
	public NamedEntry ()
	{
	}

	public String label;
	public int count;
}
