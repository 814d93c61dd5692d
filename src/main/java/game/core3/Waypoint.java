/*
 * Pairs an engine cb entry with a slot; label() joins the entry's label, "#" and the slot.
 */
package game.core3;

public final class Waypoint {
    public byte kind;
    public int slot;
    public NamedEntry node;

    public String label() {
        return Strings.a(this.node.label, "#", String.valueOf(this.slot));
    }

    public Waypoint() {
    }

    public Waypoint(int index, int slot) {
        this.slot = slot;
        this.node = GameEngine.n().cb[index];
    }
}
