/*
 * Plain mutable record of an item's kind, cost, value, size and texts.
 */
package game.core4;

final
public class ItemInfo3
{

  public int kind;
  public int cost;
  public int value;
  public short width, height;
  
  public String name;
  public String label;
  public String description;

}
