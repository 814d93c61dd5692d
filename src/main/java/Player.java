/*
 * Holds one character's position, movement path, combat and PvP state, money and stat lists, plus
 * class-wide tables for maps, spawns and player names. The static block registers the class and
 * then calls cinitclone to set the shared defaults, while clears releases the tables. Skills are
 * not applied here: useSkill and useExtraSkill pass a request to GameState.
 */
import java.util.Hashtable;

// The player's character, and what the program knows of players and maps: the tile size, the
// spawn table, the map names
public final class Player extends Entity3 {
	public int charId;
	public int destX;
	public int destY;
	public short[] path;
	public int pathStep;
	public int pathIndex;
	public int pathMode;
	public int pathTick;
	public int moveMode;
	public int moveStartX;
	public int moveStartY;
	public int direction;
	public int pvpFlag;
	public int pvpMode;
	public int pvpProgress;
	public boolean pvpActive;
	public boolean hasFollower;
	public int busy;
	public int gold;
	public int gems;
	public int levelPercent;
	public int masterPercent;
	public int raceLevel;
	public int warKills;
	public int warDeaths;
	public int warScore;
	public Entity3 pet;
	public Entity3 followTarget;
	public Entity3 targetItem;
	public PanelContext clan;
	public ItemList baseStats = new ItemList();
	public ItemList extraStats = new ItemList();
	public ItemList equipment = new ItemList();
	public boolean autoAttack;

	public static int tileSize;
	public static boolean edgeWarp;
	public static byte entryIndex;
	public static int gameMode;
	public static int mapType;
	public static int stance;
	public static int zoneId;
	public static short nameId;
	public static String[] mapNameLines;
	public static int[][] spawnTable;
	public static ItemList spawnPoints;
	public static Hashtable names;

	static {
		Static.regClass(16);
		// Calling cinitclone again restores the defaults: tile size 24, no edge warp, entry index
		// -1, and new empty spawn and name tables.
		cinitclone();
	}

	public static void cinitclone() {
		tileSize = 24;
		edgeWarp = false;
		entryIndex = -1;
		spawnPoints = new ItemList();
		names = new Hashtable();
	}

	/**
	 * The destination is set to the spawn point as well, so position and destination agree after
	 * spawning.
	 */
	public final void setSpawn(byte facing, int x, int y) {
		this.facing = facing;
		this.x = x;
		this.y = y;
		this.destX = x;
		this.destY = y;
	}

	/**
	 * After Entity3's stop, this also drops the path and resets its step count.
	 */
	public final void stopMoving() {
		stop();
		this.path = null;
		this.pathStep = 0;
	}

	/**
	 * True for another entity that is not removed and is either on team 0 or on a different team:
	 * teams 3 and 3 give false, while 0 and 3 give true.
	 */
	public final boolean canInteract(Entity3 entity) {
		return entity != null && entity != this && !entity.removed && (entity.teamId == 0 || entity.teamId != this.teamId);
	}

	/**
	 * Hit points never go below zero, so 10 damage on 4 hp leaves 0, not -6.
	 */
	public final void takeDamage(int amount) {
		this.hp = Math.max(0, this.hp - amount);
	}

	public final void cancelAttack() {
		this.autoAttack = false;
		this.target = null;
	}

	public final void setAutoAttack(boolean on) {
		this.autoAttack = on;
	}

	/**
	 * Sends action 40 with the slot, position, character id, facing and PvP flag (narrowed to a
	 * byte).
	 */
	public final void useSkill(int slot) {
		GameState.requestAction((short) 40, slot, this.x, this.y, this.charId, this.facing, (byte) this.pvpFlag, this);
	}

	/**
	 * Same request as useSkill, but with action 41.
	 */
	public final void useExtraSkill(int slot) {
		GameState.requestAction((short) 41, slot, this.x, this.y, this.charId, this.facing, (byte) this.pvpFlag, this);
	}

	public static String getMapName(int mapId) {
		return "Map " + mapId;
	}

	/**
	 * The id is boxed as an Integer key, and any id missing from the table gives
	 * Constants.unknownName.
	 */
	public static String nameOf(short playerId) {
		String name = (String) names.get(new Integer(playerId));
		return name == null ? Constants.unknownName : name;
	}

	public static String zoneName(int zone) {
		return "Zone " + zone;
	}

	public static void clears() {
		mapNameLines = null;
		spawnTable = null;
		spawnPoints = null;
		names = null;
	}
}
