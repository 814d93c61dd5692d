/*
 * Static helpers read a Target's fields and measure its distance from the current game state;
 * instances hold a column, row and level.
 */
package game.core3;

public class Coordinate
{
	public Coordinate ()
	{
	}

	public static int getHeight (Target target)
	{
		return target.height;
	}

	/**
	 * Straight-line distance truncated to int, pairing state x with column and y with row: state
	 * (3,4) and target (0,0) give 5.
	 */
	public static int distanceToPlayer (Target target)
	{
		return (int) Math.sqrt ((GameState2.current ().x - target.column)
				* (GameState2.current ().x - target.column)
				+ (GameState2.current ().y - target.row)
				* (GameState2.current ().y - target.row));
	}

	public static int getColumn (Target target)
	{
		return target.column;
	}

	public static int getRow (Target target)
	{
		return target.row;
	}

	public static int getSize (Target target)
	{
		return target.size;
	}

	/**
	 * True when the target's coordinate column matches a fixed list; four extra values match only
	 * while Config.extended is set.
	 */
	public static boolean isSpecialType (Target target)
	{
		if ((target.coord.col == 225) || (target.coord.col == 353)
				|| (target.coord.col == 354) || (target.coord.col == 355)
				|| (target.coord.col == 356) || (target.coord.col == 357)
				|| (target.coord.col == 358) || (target.coord.col == 359)
				|| (target.coord.col == 360) || (target.coord.col == 362)
				|| ((Config.extended)
						&& ((target.coord.col == 76)
								|| (target.coord.col == 188)
								|| (target.coord.col == 189) || (target.coord.col == 190))))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public Coordinate (int col, int row, int level)
	{
		this.col = col;
		this.row = row;
		this.level = level;
	}

	/**
	 * Leaves level at its default of 0.
	 */
	public Coordinate (int x, int y)
	{
		this.col = x;
		this.row = y;
	}

	public int col;
	public int row;
	public int level;
}
