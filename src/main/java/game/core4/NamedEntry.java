/*
 * Binds an id to one of GameState3's named values and builds a display label from it.
 */
package game.core4;

public final class NamedEntry {

    public int id;
    public byte kind;
    public NamedValue source;

    public NamedEntry() {
    }

    /**
     * entryIndex must lie within GameState3's namedValues array.
     */
    public NamedEntry(int entryIndex, int newId) {
        this.id = newId;
        this.source = GameState3.getInstance().namedValues[entryIndex];
    }

    public final String getLabel() {
        // Passes the id's decimal text to Strings.replace as the substitute for "#" in the source
        // name.
        return Strings.replace(this.source.name, "#", new StringBuffer(String.valueOf(this.id)).toString());
    }
}
