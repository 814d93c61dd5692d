/*
 * Packs a kind, a priority and a slot into small integer fields.
 */
package game.core2;

public final class StatRecord {

  public byte kind;

  public short priority;

  public byte slot;

}
