/**
 * Holds one item record in public fields; the constructors fill either type and amount, with or
 * without a slot, or label, quality and flags.
 */
public final class ItemStack {

   public byte type;
   public byte quality;
   public byte flags;
   public byte slot;
   public int   amount;
   public String label;

   public ItemStack(byte type, int amount) {
      this.type = type;
      // Constructors without a slot argument set slot to -1 instead of 0.
      this.slot = -1;
      this.amount = amount;
   }
   public ItemStack(byte type, int amount, byte slot) {
      this.type   = type;
      this.slot   = slot;
      this.amount = amount;
   }

   public ItemStack(String label, byte quality, byte flags) {
      this.label   = label;
      this.quality = quality;
      this.flags   = flags;
      this.slot    = -1;
   }
}
