/*
 * Static helpers that read an entity's fields and measure its distance from the current game
 * state's player position. There are also simple holders for a left and top pair with an optional
 * value.
 */
package game.core2;

public class UnitHelper {

  public int left;

  public int top;

  public int value;

  public UnitHelper() {
  }

  public static int getValue(Entity entity) {
    return entity.value;
  } // getValue

  /**
   * Euclidean distance truncated to an int: with the player at (0,0) and the entity at (3,4), the
   * result is 5.
   */
  public static int distanceTo(Entity entity) {
    return (int) Math
        .sqrt((GameState.current().playerX - entity.x)
            * (GameState.current().playerX - entity.x)
            + (GameState.current().playerY - entity.y)
            * (GameState.current().playerY - entity.y));
  } // distanceTo

  public static int getLeft(Entity entity) {
    return entity.x;
  } // getLeft

  public static int getTop(Entity entity) {
    return entity.y;
  } // getTop

  public static int getKind(Entity entity) {

    return entity.kind;

  }

  public UnitHelper(int left, int top) {
    this.left = left;
    this.top = top;
  }

  /**
   * The second group of priority codes counts only when GameConfig.extraTargets is set; the first
   * group always counts.
   */
  public static boolean isTargetable(Entity entity) {
    return entity.stats.priority == 225 || entity.stats.priority == 353 || entity.stats.priority == 354 || entity.stats.priority == 355 || entity.stats.priority == 356 || entity.stats.priority == 357 || entity.stats.priority == 358 || entity.stats.priority == 359
            || entity.stats.priority == 360 || entity.stats.priority == 362 || GameConfig.extraTargets
            && (entity.stats.priority == 76 || entity.stats.priority == 188 || entity.stats.priority == 189 || entity.stats.priority == 190);
  } // isTargetable

  public UnitHelper(int left, int top, int value) {
    this.left = left;
    this.top = top;
    this.value = value;
  }

} // class UnitHelper
