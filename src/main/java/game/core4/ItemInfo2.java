/*
 * Mutable item record whose full constructor runs title and description through Utils.convert
 * before keeping them. Its static helpers pass catalog load state and refresh through to
 * ItemCatalog.
 */
package game.core4;

public class ItemInfo2 {
   public short id;
   public byte type;
   public byte level;
   public String title;
   public String description;
   public short cost;
   public short time;
   public boolean unlocked;
   public int price;

   public ItemInfo2() {
   }

   public static boolean isLoaded() {
      return ItemCatalog.loaded;
   }

   public static void reload() {
      ItemCatalog.refresh();
   }

   /**
    * The parameter order puts price before cost and time, unlike the field order, so callers must
    * follow this order.
    */
   public ItemInfo2(short id, byte type, byte level, String title, String description, int price, short cost, short time, boolean unlocked) {
      this.id = id;
      this.type = type;
      this.level = level;
      this.title = title;
      // The raw title is stored first and then overwritten, so the field ends up holding only the
      // converted text.
      this.title = Utils.convert(this.title);
      this.description = description;
      this.description = Utils.convert(this.description);
      this.price = price;
      this.cost = cost;
      this.time = time;
      this.unlocked = unlocked;
   }
}
