package game.core2;

public class UnitHelper {

  public int left;

  public int top;

  public int value;

  public UnitHelper() {
  }

  public static int getValue(Entity mm) {
    return mm.value;
  } // getValue

  public static int distanceTo(Entity mm) {
    return (int) Math
        .sqrt((GameState.current().playerX - mm.x)
            * (GameState.current().playerX - mm.x)
            + (GameState.current().playerY - mm.y)
            * (GameState.current().playerY - mm.y));
  } // distanceTo

  public static int getLeft(Entity mm) {
    return mm.x;
  } // getLeft

  public static int getTop(Entity mm) {
    return mm.y;
  } // getTop

  public static int getKind(Entity mm) {

    return mm.kind;

  }

  public UnitHelper(int left, int top) {
    this.left = left;
    this.top = top;
  }

  public static boolean isTargetable(Entity mm) {
    return mm.stats.priority == 225 || mm.stats.priority == 353 || mm.stats.priority == 354 || mm.stats.priority == 355 || mm.stats.priority == 356 || mm.stats.priority == 357 || mm.stats.priority == 358 || mm.stats.priority == 359
            || mm.stats.priority == 360 || mm.stats.priority == 362 || GameConfig.extraTargets
            && (mm.stats.priority == 76 || mm.stats.priority == 188 || mm.stats.priority == 189 || mm.stats.priority == 190);
  } // isTargetable

  public UnitHelper(int left, int top, int value) {
    this.left = left;
    this.top = top;
    this.value = value;
  }

} // class UnitHelper
