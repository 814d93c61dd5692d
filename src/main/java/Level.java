// The player's progress on the current level: stats and free points, skill slots, notices, the
// map's spawns and slots
public final class Level {
	public static String levelName;
	public static int state;
	public static int mode;
	public static int targetIndex;
	public static int offsetX;
	public static int offsetY;
	public static int alertCount;
	public static boolean bossAlive;
	public static boolean transferPending;
	public static boolean locked;
	public static boolean active;
	public static boolean autoPlay;
	public static Entity3 activeObject;
	public static ItemList notices;
	public static ItemList spawns;
	public static ItemList planets;
	public static SpawnPoint[][] slots;
	public static StatEntry[] stats;
	public static int freePoints;
	public static int coins;
	public static int attackRange;
	public static int partyId;
	public static int pvpWins;
	public static int pvpLosses;
	public static int pvpDraws;
	public static int lastSkill;
	public static int skillPage;
	public static int comboProgress;
	public static short[] comboItems;
	public static int[] ownedIds;
	public static Tile[][] skillSlots;
	public static Tile[] extraSlots;

	static {
		// Runs once on first use: registration with Static under 22, then cinitclone gives the
		// fields their starting values.
		Static.regClass(22);
		cinitclone();
	}

	public static void cinitclone() {
		levelName = "";
		notices = new ItemList();
		spawns = new ItemList();
		planets = new ItemList();
		// Empty arrays rather than null, so loops over slots, stats and ownedIds run zero times
		// until they are replaced.
		slots = new SpawnPoint[0][0];
		stats = new StatEntry[0];
		ownedIds = new int[0];
		skillSlots = new Tile[2][6]; // the two pages the HUD turns through
		// Every tile of both pages is created here, so no skill slot is null; extraSlots below
		// keeps six null entries.
		for (int i = 0; i < 6; ++i) {
			skillSlots[0][i] = new Tile();
			skillSlots[1][i] = new Tile();
		}
		extraSlots = new Tile[6];
		attackRange = 48;
		// partyId and comboProgress start at -1 rather than 0, a value below any index counted
		// from 0.
		partyId = -1;
		comboProgress = -1;
	}

	public static void setActive(boolean on) {
		active = on;
	}

	public static void setAutoPlay(boolean on) {
		autoPlay = on;
	}

	/**
	 * Nulls every object field, including those cinitclone never set; the int and boolean fields
	 * keep their values, so after this call notices, slots, skillSlots and the rest must be set
	 * again, for example by cinitclone, before any code reads them.
	 */
	public static void clears() {
		levelName = null;
		activeObject = null;
		notices = spawns = planets = null;
		slots = null;
		stats = null;
		comboItems = null;
		ownedIds = null;
		skillSlots = null;
		extraSlots = null;
	}
}
