/*
 * Static helpers read a Monster's fields and definition, measure its distance from the current
 * game state, and move it back to its spawn point; instances hold a frame value and an x/y offset.
 */
package game.core3;

public class Particle
{
	public Particle ()
	{
	}

	public static int getRange (Monster monster)
	{
		return monster.range;
	}

	public static boolean isHidden (Monster monster)
	{
		return monster.hidden;
	}

	public static int getDamage (Monster monster)
	{
		return monster.damage;
	}

	/**
	 * Measures from the spawn point, not the current position, and truncates the square root to
	 * int.
	 */
	public static int distanceToPlayer (Monster monster)
	{
		return (int) Math.sqrt ((GameState2.current ().x - monster.spawnX)
				* (GameState2.current ().x - monster.spawnX)
				+ (GameState2.current ().y - monster.spawnY)
				* (GameState2.current ().y - monster.spawnY));
	}

	/**
	 * Copies the spawn coordinates into the current position, so getPosX and getPosY then return
	 * the spawn point.
	 */
	public static void resetPosition (Monster monster)
	{
		monster.posX = monster.spawnX;
		monster.posY = monster.spawnY;
	}

	public static int getPosX (Monster monster)
	{
		return monster.posX;
	}

	public static int getPosY (Monster monster)
	{
		return monster.posY;
	}

	public static String getName (Monster monster)
	{
		return monster.getDef ().description;
	}

	public static byte getTier (Monster monster)
	{
		return monster.tier;
	}

	public static int getHealth (Monster monster)
	{
		return monster.health;
	}

	public static byte getRarity (Monster monster)
	{
		return monster.getDef ().rank;
	}

	public static int getSpeed (Monster monster)
	{
		return monster.speed;
	}

	public Particle (int x, int y)
	{
		this.offsetX = x;
		this.offsetY = y;
	}

	public int frame;

	public int offsetX;

	public int offsetY;
}
