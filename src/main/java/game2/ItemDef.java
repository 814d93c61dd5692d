/*
 * Holds one item definition. The full constructor passes name and description through
 * FixedMath.transform before storing them. The static helpers load the item table through Items
 * and report whether it has been loaded.
 */
package game2;

public class ItemDef {
   public short id;
   public byte type;
   public byte subtype;
   public String name;
   public String description;
   public short rank;
   public short price;
   public boolean stackable;
   public int value;

   public ItemDef() { }

   public ItemDef(short id, byte type, byte subtype, String name, String description, int value, short rank, short price, boolean stackable) {
      this.id = id;
      this.type = type;
      this.subtype = subtype;
      this.name = name;
      this.name = FixedMath.transform(this.name);
      this.description = description;
      this.description = FixedMath.transform(this.description);
      this.value = value;
      this.rank = rank;
      this.price = price;
      this.stackable = stackable;
   }
   
   public static void reset() {
		Items.load();
	}
   public static boolean isEnabled() {
      return Items.loaded;
  }
}
