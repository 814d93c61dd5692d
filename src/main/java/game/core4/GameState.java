/*
 * Static pass-through layer over GameState3. Most methods read or change a field on the instance
 * returned by GameState3.getInstance(). The rest use GameState3's static fields: the started,
 * paused, over and locked flags, the main, font, secondary and tertiary lists, and the two
 * template arrays. Callers can reach shared game state here without holding a GameState3
 * reference.
 */
package game.core4;

public class GameState {

	public int score;
	public int lives;
	private short mode;

	private String title;
	private String subtitle;

	private int timer;

	public GameState(byte score, short width, short height, String title, String subtitle, byte mode) {
		this.score = score;
	}

	public GameState() {
	}

	/**
	 * Reads the counter on the shared GameState3 instance, the same field decrementCounter lowers.
	 */
	public static int getCounter() {
		return GameState3.getInstance().counter;
	}

	/**
	 * Lowers the counter with no floor, so repeated calls can take it below zero.
	 */
	public static void decrementCounter() {
		GameState3.getInstance().counter--;
	}

	public static boolean isStarted() {
		return GameState3.started;
	}

	public static boolean isPaused() {
		return GameState3.paused;
	}

	public static boolean isOver() {
		return GameState3.over;
	}

	public static World getMain() {
		return GameState3.mainList;
	}

	/**
	 * Advances the shared game state by one tick through GameState3.tick.
	 */
	public static void tickState() {
		GameState3.getInstance().tick();
	}

	public static void resetCombo() {
		GameState3.getInstance().combo = 0;
	}

	public static Inventory[] getPrimaryTemplates() {
		return GameState3.primaryTemplates;
	}

	public static Inventory[] getSecondaryTemplates() {
		return GameState3.secondaryTemplates;
	}

	public static void addInventory(Inventory inventory, boolean flag) {
		GameState3.getInstance().addInventory(inventory);
	}

	public static void addTarget(Locatable target) {
		GameState3.getInstance().addTarget(target);
	}

	public static World getFontMain() {
		return GameState3.fontList;
	}

	public static void showMessage(String msg) {
		GameState3.messages.show(msg, 0);
	}

	public static int getLevelIndex() {
		return GameState3.levelIndex;
	}

	public static int getCoinCount() {
		return GameState3.getInstance().profile.coins;
	}

	public static boolean isAutoMode() {
		return GameState3.getInstance().profile.autoMode;
	}

	public static World getSecondary() {
		return GameState3.secondaryList;
	}

	public static boolean isLocked() {
		return GameState3.locked;
	}

	/**
	 * Writes the static lock flag directly, so every later isLocked call sees the new value.
	 */
	public static void setLocked(boolean locked) {
		GameState3.locked = locked;
	}

	/**
	 * Removes the entry from the font list, the same World that getFontMain returns.
	 */
	public static void removeEntry(ListEntry item) {
		GameState3.fontList.removeElement(item);
	}

	public static int getComboCount() {
		return GameState3.getInstance().combo;
	}

	public static World getTertiary() {
		return GameState3.tertiaryList;
	}

	/**
	 * The result comes entirely from GameState3.check for the given missile.
	 */
	public static boolean checkCondition(Missile missile) {
		return GameState3.check(missile);
	}
}
