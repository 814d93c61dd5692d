/*
 * Static pass-throughs to GameRules: a bounds check, plus its table, count, level, limit and names
 * fields returned as the same references.
 */
package game.core;

public final class GameAccess {
   public static boolean checkBounds(int value, int min, int max) {
      return GameRules.isInBounds(value, min, max);
   }

   public static Armor getTable() {
      return GameRules.table;
   }

   public static int getCount() {
      return GameRules.count;
   }

   public static int getLevel() {
      return GameRules.level;
   }

   public static int getLimit() {
      return GameRules.limit;
   }

   public static String[] getNames() {
      return GameRules.names;
   }
}
