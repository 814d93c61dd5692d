/*
 * Carries an item's text, numeric values and icon as public fields, with both text fields
 * defaulting to empty strings.
 */
package game.core;

public final class ItemData {
   public String title = "";
   public String description = "";
   public int type;
   public int cost;
   public int value;
   public int quantity = 0;
   public String key;
   public int amount;
   /**
    * Starts at 50 with level at 0, and this class never checks one against the other.
    */
   public int maxLevel = 50;
   public int level = 0;
   public String icon;

   public ItemData() {
   }
}
