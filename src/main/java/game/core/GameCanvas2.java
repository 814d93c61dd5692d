/*
 * Static facade over game state: most getters and setters read or write a field of
 * GameState2.current(), the Alt ones read GameState2.other(), and a few read a GameState2 passed
 * in. Nothing is cached, so each call sees whichever state those methods return at that moment.
 * The instance fields height, depth and width are separate from the static methods and are set
 * only by the three-argument constructor.
 */
package game.core;

public class GameCanvas2 {
  public int height;
  public int depth;
  public int width;
  /**
   * Leaves height, depth and width at zero.
   */
  public GameCanvas2() {
  }
  public static GameState2 getState() {
    return GameState2.current();
  }
  public static int getLevel() {
    return GameState2.current().level;
  }
  public static boolean isMusicOn() {
    return GameState2.current().musicOn;
  }
  public static boolean isPaused() {
    return GameState2.current().paused;
  }
  public static boolean isInBattle() {
    return GameState2.current().inBattle();
  }
  public static PlayerState[] getPlayers() {
    return GameState2.current().players;
  }
  public static PlayerState[] getMonsters() {
    return GameState2.current().monsters;
  }
  public static int getMapWidth() {
    return GameState2.current().mapWidth;
  }
  public static int getMapHeight() {
    return GameState2.current().mapHeight;
  }
  public static int getCameraX() {
    return GameState2.current().cameraX;
  }
  public static int getCameraY() {
    return GameState2.current().cameraY;
  }
  public static HudPanel getHud() {
    return GameState2.current().hud;
  }
  public static OverlayPanel getOverlay() {
    return GameState2.current().overlay;
  }
  public static GameState2 getRoot() {
    return GameState2.current().root;
  }
  public static int getX() {
    return GameState2.current().x;
  }
  public static int getY() {
    return GameState2.current().y;
  }
  public static Cell[] getTargets() {
    return GameState2.current().getCells();
  }
  public static int getCooldown() {
    return GameState2.current().cooldown;
  }
  public static HomingWeapon getPanel() {
    return GameState2.current().panel;
  }
  public static Dialog getDialog() {
    return GameState2.current().dialog;
  }
  public static int getGold() {
    return GameState2.current().gold;
  }
  public static int getId() {
    return GameState2.current().id;
  }
  public static boolean isFree() {
    // True when the level is 14 or the map width is not positive; a 0-wide map gives true whatever
    // the level.
    if (GameState2.current().level == 14 || GameState2.current().mapWidth <= 0) {
      return true;
    }
    return false;
  }
  public static int getKind() {
    return GameState2.current().kind;
  }
  public static short getMaxHp() {
    // The int maxHp is narrowed to short, so values above 32767 wrap: 40000 comes back as -25536.
    return (short)GameState2.current().maxHp;
  }
  public static short getMaxMp() {
    return GameState2.current().maxMp;
  }
  public static short getWeaponId() {
    // The weapon id is taken from the profile's size field.
    return GameState2.current().profile.size;
  }
  public static boolean isLocked() {
    return GameState2.current().locked;
  }
  public static boolean isLoading() {
    // Reads static flags on GameState2 itself, not fields of the current state; isDemo does the
    // same.
    return GameState2.loading;
  }
  public static boolean isDemo() {
    return GameState2.demo;
  }
  public static boolean isShop() {
    return GameState2.current().shop;
  }
  public static int getAltMapWidth() {
    // This and the other Alt getters read GameState2.other() instead of the current state.
    return GameState2.other().mapWidth;
  }
  public static int getAltMapHeight() {
    return GameState2.other().mapHeight;
  }
  public static int getAltCameraX() {
    return GameState2.other().cameraX;
  }
  public static int getAltCameraY() {
    return GameState2.other().cameraY;
  }
  public static long getAltTime() {
    return GameState2.other().time;
  }
  public static byte getAltJob() {
    return GameState2.other().job;
  }
  public static Inventory getInventory() {
    return GameState2.current().inventory;
  }
  public static boolean isHidden() {
    return GameState2.current().hidden;
  }
  public static int getMoneyCount() {
    return GameState2.current().moneyCount;
  }
  public static byte getSkillLevel() {
    return GameState2.current().skillLevel;
  }
  public static int getRank() {
    return GameState2.current().rank;
  }
  private static short getAltMaxHp() {
    return (short)GameState2.other().maxHp;
  }
  private static short getAltMaxMp() {
    return GameState2.other().maxMp;
  }
  private static long getAltLastTime() {
    return GameState2.other().lastTime;
  }
  public static void setHud(HudPanel hud) {
    GameState2.current().hud = hud;
  }
  public static void setOverlay(OverlayPanel overlay) {
    GameState2.current().overlay = overlay;
  }
  public static int getIdOf(GameState2 root) {
    // Reads the given state, not the current one; getAuraOf, getSkillOf and getComboOf work the
    // same way.
    return root.id;
  }
  public static void setJob(byte job) {
    GameState2.other().job = job;
  }
  public static void setX(int x) {
    GameState2.current().x = x;
  }
  public static void setCursor(int x, int y) {
    // Stores a new Position on each call rather than changing the existing target.
    GameState2.current().target = new Position(x, y);
  }
  public static void select(int index) {
    GameState2.current().setTarget(index);
  }
  public static void setY(int y) {
    GameState2.current().y = y;
  }
  public static int distanceTo(GameState2 other) {
    // Euclidean distance truncated to int: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1. The
    // squares are int, so very large coordinate gaps can overflow before the square root.
    return (int)Math.sqrt((GameState2.current().x - other.x) * (GameState2.current().x - other.x) + (GameState2.current().y - other.y) * (GameState2.current().y - other.y));
  }
  public static byte getAuraOf(GameState2 root) {
    return root.aura;
  }
  public static void setGold(int gold) {
    GameState2.current().gold = gold;
  }
  public static byte getSkillOf(GameState2 root) {
    return root.skillLevel;
  }
  public static boolean isNear(GameState2 other) {
    return GameState2.isNear(other);
  }
  public static int getComboOf(GameState2 root) {
    return root.combo;
  }
  /**
   * The only place the instance fields are set; none of the static methods touch them.
   */
  public GameCanvas2(int height, int depth, int width) {
    this.height = height;
    this.depth = depth;
    this.width = width;
  }
}
