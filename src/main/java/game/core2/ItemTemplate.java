/*
 * Stores one item definition's id, kind, level, label, detail text, value, cost, count and
 * stackable flag in private fields set by the constructor.
 */
package game.core2;

public final class ItemTemplate {
    private short id;
    private byte kind;
    private byte level;
    private String label;
    private String detail;
    private int value;
    private short cost;
    private short count;
    private boolean stackable;
    public ItemTemplate(short id, byte kind, byte level, String label, String detail, int value, short cost, short count, boolean stackable) {
        this.id = id;
        this.kind = kind;
        this.level = level;
        this.label = label;
        // label and detail are stored after passing through Utils.normalize, not as given.
        this.label = Utils.normalize(this.label);
        this.detail = detail;
        this.detail = Utils.normalize(this.detail);
        this.value = value;
        this.cost = cost;
        this.count = count;
        this.stackable = stackable;
    }
}
