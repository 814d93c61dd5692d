package game.core;

/**
 * Public mutable holder of a name, a path, a short size and a loaded flag.
 */
public final class Profile {
  public String name;
  public String path;
  public short size;
  public boolean loaded;
}
