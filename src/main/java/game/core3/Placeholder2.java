/*
 * Empty final class with only a public no-argument constructor and no state.
 */
package game.core3;

public final class Placeholder2
{
	public Placeholder2 ()
	{
	}
}
