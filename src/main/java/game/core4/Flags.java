/*
 * Plain holder of an enabled flag, a level and a visibility flag.
 */
package game.core4;

public final class Flags {

	public boolean enabled;
	public int level;
	public boolean visible;
}
