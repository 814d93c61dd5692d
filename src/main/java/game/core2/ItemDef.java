/*
 * Holds one item's fixed attributes in public fields and forwards readiness and reset calls to the
 * shared DataStore state.
 */
package game.core2;

public class ItemDef {

  public short itemType;

  public byte tier;

  public byte rarity;

  public String name;

  public String description;

  public int value;

  public short price;

  public short weight;

  public boolean stackable;

  public ItemDef(short itemType, byte tier, byte rarity, String name, String description, int value,
      short price, short weight, boolean stackable) {
    this.itemType = itemType;
    this.tier = tier;
    this.rarity = rarity;
    this.name = name;
    // The stored name and description are the results of Helpers.decodeText, not the raw
    // arguments.
    this.name = Helpers.decodeText(this.name);
    this.description = description;
    this.description = Helpers.decodeText(this.description);
    this.value = value;
    this.price = price;
    this.weight = weight;
    this.stackable = stackable;
  }

  /**
   * Reads DataStore's static flag, so the answer is the same for every ItemDef.
   */
  public static boolean isReady() {
    return DataStore.ready;
  }

  public ItemDef() {
  }

  /**
   * Resets the shared DataStore state, not any field of ItemDef.
   */
  public static void resetState() {
    DataStore.reset();
  }
}
