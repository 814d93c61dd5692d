package game.core;

/** A skill the player uses (ObjectAccess's name for it): its template from the server, and since when it is in use. */
public final class Terrain {
    /**
     * Each skill gets its own template when made, so template is never null here.
     */
    public ItemInfo template = new ItemInfo();
    public boolean active;
    public int frame;
    public int power;
    public long activatedAt;
}
