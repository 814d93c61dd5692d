/*
 * Mutable record of a short id with type and level bytes.
 */
package game.core4;

public final class ServerEntry {
   public short id;
   public byte type;
   public byte level;
}
