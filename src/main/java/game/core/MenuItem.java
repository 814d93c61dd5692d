package game.core;

/**
 * Mutable holder of a name, a title, a count and two flags, all public.
 */
public final class MenuItem {
  public String name;
  public String title;
  public int count;
  public boolean selected;
  public boolean enabled;
}
