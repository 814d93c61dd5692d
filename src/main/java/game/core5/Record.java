/*
 * Stores an entry's kind, power, cost, label and detail, plus an extra byte that the constructor
 * keeps in value.
 */
package game.core5;

public final class Record {
    private int kind;
    private int value;
    private short power;
    private String label;
    private String detail;
    private int cost;

    public Record(byte kind, short power, short cost, String label, String detail, byte extra) {
        this.kind = kind;
        this.power = power;
        this.cost = cost;
        this.label = label;
        this.detail = detail;
        this.value = extra;
    }
}
