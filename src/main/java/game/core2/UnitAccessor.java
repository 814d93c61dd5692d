/*
 * Static helpers read or adjust a Unit's fields and its definition. The distance helper also reads
 * the player position from the current GameState. Instances carry only their own offsets and age.
 */
package game.core2;

public class UnitAccessor {

  public int offsetX;

  public int offsetY;

  public int age;

  public UnitAccessor() {
  }

  public static int getLevel(Unit unit) {
    return unit.level;
  } // getLevel

  public static boolean isHidden(Unit unit) {
    return unit.hidden;
  } // isHidden

  public static int getMaxHealth(Unit unit) {
    return unit.maxHealth;
  } // getMaxHealth

  /**
   * Euclidean distance from the player to the unit's home point, truncated to an int: dx 3 and dy
   * 4 give 5, while dx 1 and dy 1 give 1.
   */
  public static int distanceToPlayer(Unit unit) {
    return (int) Math.sqrt(
        (GameState.current().playerX - unit.homeX)
            * (GameState.current().playerX - unit.homeX)
            + (GameState.current().playerY - unit.homeY)
            * (GameState.current().playerY - unit.homeY));

  } // distanceToPlayer

  /**
   * Moves the target back onto the home point, discarding any earlier target.
   */
  public static void snapToTarget(Unit unit) {
    unit.targetX = unit.homeX;
    unit.targetY = unit.homeY;
  } // snapToTarget

  public static int getTargetX(Unit unit) {
    return unit.targetX;
  } // getTargetX

  public static int getTargetY(Unit unit) {
    return unit.targetY;
  } // getTargetY

  /**
   * Returns the definition's description field, not its name field.
   */
  public static String getName(Unit unit) {
    return unit.getDef().description;
  } // getName

  public static byte getFlags(Unit unit) {
    return unit.flags;
  } // getFlags

  public static int getWeight(Unit unit) {
    return unit.weight;
  } // getWeight

  /**
   * Returns the definition's rarity byte.
   */
  public static byte getType(Unit unit) {
    return unit.getDef().rarity;
  } // getType

  public static int getSpeed(Unit unit) {
    return unit.speed;
  } // getSpeed

  public UnitAccessor(int offsetX, int offsetY) {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

}
