/*
 * Groups an entity's label, owner, four byte-sized attributes and a count as public mutable
 * fields.
 */
package game.core;

public final class EntityInfo {
   public String label;
   public Owner owner;
   public byte level;
   public byte kind;
   public byte tier;
   public byte flags;
   public int count;

   public EntityInfo() {
   }
}
