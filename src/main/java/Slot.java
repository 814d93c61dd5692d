/**
 * Plain public holder for a short index and two byte values.
 */
public final class Slot {
   public short index;
   public byte level;
   public byte count;
}
