/*
 * Hashtable that carries a name and prints that name as a warning on each put made while it
 * already holds more than 1000 entries; clear and remove just delegate.
 */
package game.core4;

import java.util.Hashtable;

public final class NamedCache extends Hashtable {
   private String name;

   public NamedCache(String name) {
      this.name = name;
   }

   public final synchronized void clear() {
      super.clear();
   }

   public final synchronized Object put(Object key, Object value) {
      if(this.size() > 1000) {
         System.out.println(new StringBuffer("HASSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS name= ").append(this.name).toString());
      }

      return super.put(key, value);
   }

   public final synchronized Object remove(Object key) {
      return super.remove(key);
   }
}
