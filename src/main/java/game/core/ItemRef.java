package game.core;

public final class ItemRef {
   public NamedValue def;
   public byte kind;

   public int id;

   public ItemRef() {
   }

   // Replaces "#" in the definition's name with the id
   public final String toKey() {
      // def must be set. With name "lv#" and id 5 this gives "lv5".
      return StringUtil.replace(this.def.name, "#", String.valueOf(this.id));
   }

   /**
    * index must be a valid position in the current config's namedValues. The no-arg constructor
    * leaves def null.
    */
   public ItemRef(int index, int id) {
      this.id = id;
      this.def = GameConfig.current().namedValues[index];
   }
}
