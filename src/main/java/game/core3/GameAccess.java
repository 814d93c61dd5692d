/*
 * A static front for the shared game state. Most methods read or write one field of
 * GameState2.current(), some read GameState2.remote(), and a few work on a state passed in by the
 * caller. current() is fetched again on every call, so each result reflects whichever state is
 * current at that moment. Instances also act as a small value holder whose three public ints are
 * set by the second constructor.
 */
package game.core3;

public class GameAccess
{
	public GameAccess ()
	{
	}

	public static GameState2 getCurrent ()
	{
		return GameState2.current ();
	}

	public static int getStage ()
	{
		return GameState2.current ().stage;
	}

	public static boolean isPaused ()
	{
		return GameState2.current ().paused;
	}

	public static boolean isReady ()
	{
		return GameState2.current ().ready;
	}

	public static boolean isGameOver ()
	{
		return GameState2.current ().isOver ();
	}

	public static GameState3 [] getItems ()
	{
		return GameState2.current ().items;
	}

	public static GameState3 [] getSlots ()
	{
		return GameState2.current ().slots;
	}

	public static int getCount ()
	{
		return GameState2.current ().count;
	}

	public static int getScore ()
	{
		return GameState2.current ().score;
	}

	public static int getLives ()
	{
		return GameState2.current ().lives;
	}

	public static int getTime ()
	{
		return GameState2.current ().time;
	}

	public static Monster getTarget ()
	{
		return GameState2.current ().target;
	}

	public static Target getSelected ()
	{
		return GameState2.current ().selected;
	}

	public static GameState2 getHero ()
	{
		return GameState2.current ().hero;
	}

	public static void setTarget (Monster target)
	{
		GameState2.current ().target = target;
	}

	public static void setSelected (Target selected)
	{
		GameState2.current ().selected = selected;
	}

	public static int getX ()
	{
		return GameState2.current ().x;
	}

	public static int getY ()
	{
		return GameState2.current ().y;
	}

	public static void setX (int x)
	{
		GameState2.current ().x = x;
	}

	public static void setY (int y)
	{
		GameState2.current ().y = y;
	}

	public static Effect [] getEffects ()
	{
		return GameState2.current ().effects ();
	}

	public static int getCoins ()
	{
		return GameState2.current ().coins;
	}

	public static HomingMissile getHomingMissile ()
	{
		return GameState2.current ().homingMissile;
	}

	public static Weapon getWeapon ()
	{
		return GameState2.current ().weapon;
	}

	public static int getDirection ()
	{
		return GameState2.current ().direction;
	}

	public static int getHp ()
	{
		return GameState2.current ().hp;
	}

	public static boolean isIdle ()
	{
		// The state counts as idle when stage is 14 or count is zero or less; for example, stage 3
		// with count 2 is not idle.
		if ((GameState2.current ().stage != 14)
				&& (GameState2.current ().count > 0))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public static void setCoordinate (int col, int row)
	{
		// Each call replaces coordinate with a new Coordinate object.
		GameState2.current ().coordinate = new Coordinate (col, row);
	}

	public static int getMana ()
	{
		return GameState2.current ().mana;
	}

	public static short getDamage ()
	{
		// damage is narrowed to short, so values outside -32768..32767 wrap around.
		return (short) GameState2.current ().damage;
	}

	public static short getDefense ()
	{
		return GameState2.current ().defense;
	}

	public static short getArmor ()
	{
		// armorItem must be non-null here, or the field access throws NullPointerException.
		return GameState2.current ().armorItem.value;
	}

	public static void useSkill (int skillId)
	{
		GameState2.current ().useSkill (skillId);
	}

	public static boolean isSoundOn ()
	{
		return GameState2.current ().soundOn;
	}

	public static boolean isTouchMode ()
	{
		// touchMode and networkMode are static on GameState2 and shared by all states, unlike the
		// per-state fields above.
		return GameState2.touchMode;
	}

	public static boolean isNetworkMode ()
	{
		return GameState2.networkMode;
	}

	public static boolean isBusy ()
	{
		return GameState2.current ().busy;
	}

	/**
	 * The remote getters read from GameState2.remote() instead of current().
	 */
	public static int getRemoteCount ()
	{
		return GameState2.remote ().count;
	}

	public static int getRemoteScore ()
	{
		return GameState2.remote ().score;
	}

	public static int getRemoteLives ()
	{
		return GameState2.remote ().lives;
	}

	public static int getRemoteTime ()
	{
		return GameState2.remote ().time;
	}

	public static long getRemoteGold ()
	{
		return GameState2.remote ().gold;
	}

	public static byte getRemoteFlag ()
	{
		return GameState2.remote ().flag;
	}

	public static void setRemoteFlag (byte flag)
	{
		GameState2.remote ().flag = flag;
	}

	/**
	 * The ...Of methods work on the state they are given, not on current(); a null state throws
	 * NullPointerException.
	 */
	public static int getHpOf (GameState2 state)
	{
		return state.hp;
	}

	public static int distanceTo (GameState2 state)
	{
		// Gives the Euclidean distance truncated to int; for example, current at (0,0) and state
		// at (3,4) gives 5. The squares are computed in int, so differences above about 46340
		// overflow.
		return (int) Math.sqrt ((GameState2.current ().x - state.x)
				* (GameState2.current ().x - state.x)
				+ (GameState2.current ().y - state.y)
				* (GameState2.current ().y - state.y));
	}

	public static void setDirection (int dir)
	{
		GameState2.current ().direction = dir;
	}

	public static Inventory getInventory ()
	{
		return GameState2.current ().inventory;
	}

	public static byte getLevelOf (GameState2 state)
	{
		return state.level;
	}

	public static boolean isVisible ()
	{
		return GameState2.current ().visible;
	}

	public static int getRank ()
	{
		return GameState2.current ().rank;
	}

	public static byte getStatus ()
	{
		return GameState2.current ().status;
	}

	public static byte getStatusOf (GameState2 state)
	{
		return state.status;
	}

	public static boolean isHostile (GameState2 state)
	{
		// The current() result is discarded; isEnemy is static and decides from state alone.
		GameState2.current ();
		return GameState2.isEnemy (state);
	}

	public static int getTeamOf (GameState2 state)
	{
		return state.team;
	}

	public static int getScoreBonus ()
	{
		return GameState2.current ().scoreBonus;
	}

	private static short getRemoteAttack ()
	{
		return (short) GameState2.remote ().damage;
	}

	private static short getRemoteDefense ()
	{
		return GameState2.remote ().defense;
	}

	private static long getRemoteTicks ()
	{
		return GameState2.remote ().ticks;
	}

	/**
	 * Stores a position and a distance-or-centre value; the no-argument constructor leaves all
	 * three at zero.
	 */
	public GameAccess (final int x, final int y,
			final int distance)
	{
		this.xPos = x;
		this.yPos = y;
		this.distanceOrCenter = distance;
	}

	public int xPos;
	public int yPos;
	public int distanceOrCenter;
}
