/*
 * Pairs a slot index with a labeled definition from Consts and builds display text from the two.
 */
package game.core2;

public final class Slot {
    public int index;
    public byte type;
    public LabeledItem definition;

    public Slot() {
    }

    public Slot(int id, int slotIndex) {
        index = slotIndex;
        definition = Consts.getInstance().labeledItems[id];
    }

    public final String getLabel() {
        // Gives Strings.replace the label, "#" and the index as text; definition must already be
        // set.
        return Strings.replace(definition.label, "#", String.valueOf(index));
    }
}
