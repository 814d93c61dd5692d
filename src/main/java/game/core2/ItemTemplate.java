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
    public ItemTemplate(short _id, byte _type, byte _level, String _label, String _detail, int _value, short _cost, short _count, boolean _stackable) {
        this.id = _id;
        this.kind = _type;
        this.level = _level;
        this.label = _label;
        this.label = Utils.normalize(this.label);
        this.detail = _detail;
        this.detail = Utils.normalize(this.detail);
        this.value = _value;
        this.cost = _cost;
        this.count = _count;
        this.stackable = _stackable;
    }
}
