/*
 * Gives static one-line reads and writes of fields on the current game from Game.instance() and on
 * the opponent from Game.opponent(). Each call goes back to the live object, so nothing is cached.
 * Methods ending in Of take a Game argument instead of a singleton. Instances built with the
 * three-argument constructor are unrelated to these statics and only carry an x, y, value triple.
 */
package game2;

// Static accessors for the state of the current game and of the opponent.
public class GameFacade {

	public GameFacade() {
	}

	public static Game getGame() { return Game.instance(); }
	public static int getMode() { return Game.instance().mode; }
	public static boolean isSoundOn() { return Game.instance().soundOn; }
	public static boolean isPaused() { return Game.instance().paused; }
	public static boolean isBusy() { return Game.instance().isBusy(); }
	public static Actor[] getPlayerUnits() { return Game.instance().playerUnits; }
	public static Actor[] getEnemyUnits() { return Game.instance().enemyUnits; }
	public static int getLives() { return Game.instance().lives; }
	public static int getHealth() { return Game.instance().health; }
	public static int getMana() { return Game.instance().mana; }
	public static int getGold() { return Game.instance().gold; }
	public static MapObject getMenu() { return Game.instance().menu; }
	public static MapEntity getDialog() { return Game.instance().dialog; }
	public static Game getPlayer() { return Game.instance().player; }
	public static int getPosX() { return Game.instance().posX; }
	public static int getPosY() { return Game.instance().posY; }
	public static Tower[] getTowers() { return Game.instance().towers(); }
	public static int getTickCount() { return Game.instance().tickCount; }
	public static Missile getBoard() { return Game.instance().board; }
	public static TurnTimer getTimer() { return Game.instance().timer; }
	public static int getStage() { return Game.instance().stage; }
	public static int getRound() { return Game.instance().round; }
	/**
	 * Idle means mode 14 or lives at or below zero, so a negative lives count is also idle.
	 */
	public static boolean isIdle() { return Game.instance().mode == 14 || Game.instance().lives <= 0; }
	/**
	 * Assigns a new Point on each call.
	 */
	public static void setCursor(int x, int y) { Game.instance().cursor = new Point(x, y); }
	public static int getTurn() { return Game.instance().turn; }
	/**
	 * The cast keeps only the low 16 bits, so a value above 32767 turns negative.
	 */
	public static short getMaxLevel() { return (short) Game.instance().maxLevel; }
	public static short getCooldown() { return Game.instance().cooldown; }
	public static short getWeaponLevel() { return Game.instance().weapon.level; }
	public static boolean isVisible() { return Game.instance().visible; }
	public static boolean isLocked() { return Game.locked; }
	public static boolean isDebug() { return Game.debug; }
	public static boolean isBonus() { return Game.instance().bonus; }
	public static int getOpponentLives() { return Game.opponent().lives; }
	public static int getOpponentX() { return Game.opponent().posX; }
	public static int getOpponentY() { return Game.opponent().posY; }
	public static int getOpponentGold() { return Game.opponent().gold; }
	public static long getStartTime() { return Game.opponent().startTime; }
	public static byte getPhase() { return Game.opponent().phase; }
	/**
	 * Writes the opponent's phase, not the current game's.
	 */
	public static void setPhase(byte phase) { Game.opponent().phase = phase; }
	public static int getRoundOf(Game o) { return o.round; }
	public static Inventory getInventory() { return Game.instance().inventory; }
	public static byte getLevelOf(Game o) { return o.unitLevel; }
	public static boolean isSwapped() { return Game.instance().swapped; }
	public static int getBonusPoints() { return Game.instance().bonusPoints; }
	public static byte getBaseFlag() { return Game.instance().baseFlag; }
	public static byte getBaseFlagOf(Game o) { return o.baseFlag; }
	/**
	 * The instance() result is discarded; the check is a static method of Game applied to g.
	 */
	public static boolean isBlocked(Game g) { Game.instance(); return Game.checkBlocked(g); }
	public static int getSizeOf(Game o) { return o.size; }
	public static int getAlarm() { return Game.instance().alarm; }
	private static short getOtherMaxLevel() { return (short) Game.opponent().maxLevel; }
	private static short getOtherCooldown() { return Game.opponent().cooldown; }
	private static long getOtherTime() { return Game.opponent().lastTime; }
	public static void setMenu(MapObject menu) { Game.instance().menu = menu; }
	public static void setDialog(MapEntity dialog) { Game.instance().dialog = dialog; }
	public static void setPosX(int posX) { Game.instance().posX = posX; }
	public static void setPosY(int posY) { Game.instance().posY = posY; }
	public static void setStage(int stage) { Game.instance().stage = stage; }
	public static void applyStep(int dir) { Game.instance().applyStep(dir); }
	/**
	 * Euclidean distance from the current game's position to o's, truncated toward zero: from
	 * (0,0) to (3,4) gives 5, and to (1,1) gives 1 since the root 1.41 is cut. Squares and their
	 * sum are int, so large gaps (46341 on one axis, or 32768 on both) overflow before Math.sqrt.
	 */
	public static int distanceTo(Game o) {
		return (int) Math.sqrt(
				(Game.instance().posX - o.posX) * (Game.instance().posX - o.posX) +
				(Game.instance().posY - o.posY) * (Game.instance().posY - o.posY));
	}

	/**
	 * Plain holder of a point and a value; it touches no game state.
	 */
	public GameFacade(int x, int y, int value) {
		this.x = x;
		this.y = y;
		this.value = value;
	}

	public int value;

	public int x;

	public int y;

}
