/*
 * Static accessors that read and write fields of the shared GameState2 instance, fetching it again
 * through GameState2.get() on every call. A second group uses GameState2.peek() instead. Arrays
 * such as the unit lists come back as the same references the state holds, so writes into them
 * change the state. Instances of the class only carry a kind and an x, y pair.
 */
package game.core4;

public class GameStatics {
   public int kind;
   public int x;
   public int y;

   public GameStatics() {
   }

   public static GameState2 getGame() {
      return GameState2.get();
   }

   public static int getLevel() {
      return GameState2.get().level;
   }

   public static boolean isPaused() {
      return GameState2.get().paused;
   }

   public static boolean isActive() {
      return GameState2.get().active;
   }

   public static boolean hasTarget() {
      return GameState2.get().hasTarget();
   }

   public static BattleState[] getPlayerUnits() {
      return GameState2.get().playerUnits;
   }

   public static BattleState[] getEnemyUnits() {
      return GameState2.get().enemyUnits;
   }

   public static int getCount() {
      return GameState2.get().count;
   }

   public static int getLives() {
      return GameState2.get().lives;
   }

   public static int getHealth() {
      return GameState2.get().health;
   }

   public static int getGold() {
      return GameState2.get().gold;
   }

   public static Missile getSelectedMissile() {
      return GameState2.get().selectedMissile;
   }

   public static MapObject getSelectedTarget() {
      return GameState2.get().selectedTarget;
   }

   public static GameState2 getOwner() {
      return GameState2.get().owner;
   }

   public static void setSelectedMissile(Missile missile) {
      GameState2.get().selectedMissile = missile;
   }

   public static void setSelectedTarget(MapObject target) {
      GameState2.get().selectedTarget = target;
   }

   public static int getMapX() {
      return GameState2.get().mapX;
   }

   public static int getMapY() {
      return GameState2.get().mapY;
   }

   public static void setMapX(int mapX) {
      GameState2.get().mapX = mapX;
   }

   public static void setMapY(int mapY) {
      GameState2.get().mapY = mapY;
   }

   public static Tower[] getTowers() {
      return GameState2.get().towers();
   }

   public static int getEnemyCount() {
      return GameState2.get().enemyCount;
   }

   public static HomingMissile2 getTracker() {
      return GameState2.get().tracker;
   }

   public static GamePanel getPanel() {
      return GameState2.get().panel;
   }

   public static int getTick() {
      return GameState2.get().tick;
   }

   public static int getWave() {
      return GameState2.get().wave;
   }

   /**
    * True when level is 14 or count has dropped to zero or below; for example level 3 with count 0
    * gives true, and level 3 with count 2 gives false.
    */
   public static boolean isIdle() {
      return GameState2.get().level == 14 || GameState2.get().count <= 0;
   }

   public static void setBullet(int x, int y) {
      // Each call allocates a new Position and replaces the previous one rather than updating it
      // in place.
      GameState2.get().bullet = new Position(x, y);
   }

   public static int getCoins() {
      return GameState2.get().coins;
   }

   public static short getAmmo() {
      // The cast keeps only the low 16 bits, so an ammo value of 40000 comes back as -25536.
      return (short)GameState2.get().ammo;
   }

   public static short getCooldown() {
      return GameState2.get().cooldown;
   }

   public static short getSpriteIndex() {
      return GameState2.get().sprite.index;
   }

   public static void selectAt(int index) {
      GameState2.get().selectAt(index);
   }

   public static boolean isReady() {
      return GameState2.get().ready;
   }

   public static boolean isTutorialOn() {
      // tutorialOn and soundOn are static on GameState2, so these two results do not depend on
      // which instance get() returns.
      return GameState2.tutorialOn;
   }

   public static boolean isSoundOn() {
      return GameState2.soundOn;
   }

   public static boolean isLoading() {
      return GameState2.get().loading;
   }

   /**
    * The peek variants read from the instance GameState2.peek() returns, which is not necessarily
    * the one get() returns.
    */
   public static int peekCount() {
      return GameState2.peek().count;
   }

   public static int peekLives() {
      return GameState2.peek().lives;
   }

   public static int peekHealth() {
      return GameState2.peek().health;
   }

   public static int peekGold() {
      return GameState2.peek().gold;
   }

   private static short peekAmmo() {
      return (short)GameState2.peek().ammo;
   }

   private static short peekCooldown() {
      return GameState2.peek().cooldown;
   }

   public static long getTime() {
      // getTime reads the time field, while peekTime below reads the separate clock field.
      return GameState2.peek().time;
   }

   private static long peekTime() {
      return GameState2.peek().clock;
   }

   public static byte getDirection() {
      return GameState2.peek().direction;
   }

   public static void setDirection(byte direction) {
      // Writes into the peek() instance, so a later getDirection reads it back only through that
      // same instance.
      GameState2.peek().direction = direction;
   }

   /**
    * These helpers take the state as an argument and do not touch the shared instance.
    */
   public static int getWaveOf(GameState2 state) {
      return state.wave;
   }

   public static int distanceTo(GameState2 state) {
      // Euclidean distance between the shared state's map position and the given state's,
      // truncated by the int cast: offsets (3, 4) give 5, and offsets (1, 1) give 1. The squares
      // are int products, so differences above about 46340 overflow.
      return (int)Math.sqrt((GameState2.get().mapX - state.mapX) * (GameState2.get().mapX - state.mapX) + (GameState2.get().mapY - state.mapY) * (GameState2.get().mapY - state.mapY));
   }

   public static void setTick(int tick) {
      GameState2.get().tick = tick;
   }

   public static Inventory getInventory() {
      return GameState2.get().inventory;
   }

   public static byte getFacing(GameState2 state) {
      return state.facing;
   }

   public static boolean isVisible() {
      return GameState2.get().visible;
   }

   public static int getBonus() {
      return GameState2.get().bonus;
   }

   public static byte getDifficulty() {
      return GameState2.get().difficulty;
   }

   public static byte getDifficultyOf(GameState2 state) {
      return state.difficulty;
   }

   public static boolean isReadyFor(GameState2 state) {
      return GameState2.get().isReadyFor(state);
   }

   public static int getRank(GameState2 state) {
      return state.rank;
   }

   public static int getYLimit() {
      return GameState2.get().yLimit;
   }

   /**
    * Only this constructor sets the fields; the no-argument one leaves kind, x and y at zero.
    */
   public GameStatics(int x, int y, int kind) {
      this.x = x;
      this.y = y;
      this.kind = kind;
   }
}
