package game.core;

public final class GameAccess {
   public static boolean checkBounds(int first, int second, int third) {
      return GameRules.isInBounds(first, second, third);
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
